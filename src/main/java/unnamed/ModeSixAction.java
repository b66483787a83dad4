package unnamed;

final class ModeSixAction extends ScreenAction {

    final MenuScreen screen;

    ModeSixAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(6);
        return true;
    }
}
