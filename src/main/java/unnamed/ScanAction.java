/*
 * Click handler that looks up the storage cards found for the application and picks a path by how
 * many there are. With none it shows an error dialog, with one it scans that card at once, and
 * with more it moves the menu screen to state 5.
 */
package unnamed;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.nexradsoftware.datasizeexplorer.R;

import java.util.Collection;

final class ScanAction extends ClickHandler {

    final MenuScreen screen;

    private final MenuButton button;

    private final GameApp context;

    ScanAction(MenuScreen screen, MenuButton button, GameApp context) {
        this.screen = screen;
        this.button = button;
        this.context = context;
    }

    @Override
    public final void onClick() {
        if (!this.button.isDisabled()) {
            Collection<StorageCard> values = StorageCard.findAll(this.context.getApplication()).values();
            if (values.size() == 0) {
                StatusIndicator eventQueue = this.context.getEventQueue();
                String title = this.context.getString(R.string.msg_error);
                String message = this.context.getString(R.string.scan_failed_nocard);
                String okText = this.context.getString(R.string.button_ok);
                AndroidApplication activity = GameApp.instance.getActivity();
                // The dialog is posted to the queue's handler rather than shown directly, so it
                // runs on that handler's thread.
                eventQueue.handler.post(new ShowDialogRunnable(eventQueue, activity, title, message, okText));
            } else if (values.size() == 1) {
                MenuScreen.scanCard(values.iterator().next());
            } else {
                // With several cards no scan starts here; the screen's state change takes over.
                this.screen.setState(5);
            }
        }
    }
}
