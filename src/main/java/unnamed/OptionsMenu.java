/*
 * Fills the map screen's options menu with three items whose click handlers pass the work on.
 * Rescan queues a reset on the screen, and Settings and Help ask the event queue to start their
 * activity.
 */
package unnamed;

import android.view.Menu;

import com.nexradsoftware.datasizeexplorer.R;
import com.nexradsoftware.dse.activities.HelpActivity;
import com.nexradsoftware.dse.activities.SettingsActivity;

/**
 * The map's options menu: rescan, settings and help.
 */
final class OptionsMenu {
    private final DiskMapScreen screen;

    OptionsMenu(DiskMapScreen screen) {
        this.screen = screen;
    }

    boolean create(Menu menu) {
        menu.add(R.string.menu_rescan).setOnMenuItemClickListener(item -> {
            // The reset is queued on the screen's pending actions instead of being run here,
            // because the click arrives on the UI thread. Returning true marks the click as
            // handled.
            screen.pendingActions.add(new ResetScreenTask(screen, screen));
            return true;
        });
        menu.add(R.string.menu_settings).setOnMenuItemClickListener(item -> {
            GameApp.instance.getEventQueue().startActivity(SettingsActivity.class, null, null);
            return true;
        });
        menu.add(R.string.menu_help).setOnMenuItemClickListener(item -> {
            GameApp.instance.getEventQueue().startActivity(HelpActivity.class, null, null);
            return true;
        });
        // True lets the menu be shown.
        return true;
    }
}
