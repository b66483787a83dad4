/*
 * Click handler that, when its menu button is enabled, asks the app's event queue to start the
 * settings activity with no extra arguments.
 */
package unnamed;

import com.nexradsoftware.dse.activities.SettingsActivity;

final class SettingsAction extends ClickHandler {

    final MenuScreen screen;

    private final MenuButton button;

    private final GameApp context;

    SettingsAction(MenuScreen screen, MenuButton button, GameApp context) {
        this.screen = screen;
        this.button = button;
        this.context = context;
    }

    @Override
    public final void onClick() {
        // Clicks on a disabled button do nothing.
        if (!this.button.isDisabled()) {
            this.context.getEventQueue().startActivity(SettingsActivity.class, null, null);
        }
    }
}
