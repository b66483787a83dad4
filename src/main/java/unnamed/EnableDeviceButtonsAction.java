/*
 * Stage action that sets MenuScreen to state 4, enabling the card buttons; returning true ends it
 * at once.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableDeviceButtonsAction extends Action {

    final MenuScreen screen;

    EnableDeviceButtonsAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(4);
        return true;
    }
}
