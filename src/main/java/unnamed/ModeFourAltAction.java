package unnamed;

final class ModeFourAltAction extends ScreenAction {

    final MenuScreen screen;

    ModeFourAltAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(4);
        return true;
    }
}
