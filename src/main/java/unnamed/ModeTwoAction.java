package unnamed;

final class ModeTwoAction extends ScreenAction {

    final MenuScreen screen;

    ModeTwoAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(2);
        return true;
    }
}
