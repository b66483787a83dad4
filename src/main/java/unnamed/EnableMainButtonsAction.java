/*
 * Stage action that sets MenuScreen to state 2, enabling the main buttons; returning true ends it
 * at once.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableMainButtonsAction extends Action {

    final MenuScreen screen;

    EnableMainButtonsAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(2);
        return true;
    }
}
