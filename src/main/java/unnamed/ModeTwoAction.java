package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ModeTwoAction extends Action {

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
