/*
 * A scene2d action that sets the menu screen's state to 6 on its first act and returns true, which
 * ends the action.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowDevicesAction extends Action {

    final MenuScreen screen;

    ShowDevicesAction(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.setState(6);
        return true;
    }
}
