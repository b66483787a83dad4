package unnamed;

final class ModeFourAction extends ScreenAction {

    final MenuScreen screen;

    ModeFourAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(4);
        return true;
    }
}
