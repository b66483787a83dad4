package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ModeFourAltAction extends Action {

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
