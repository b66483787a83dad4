/*
 * Reads the selected item of the current map screen and builds an Android list dialog from string
 * resources. Picking Open hands the item to the screen, while picking Delete goes through
 * StatusIndicator's confirm dialog and only then queues the delete on the screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.nexradsoftware.datasizeexplorer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of the selected item: Open, and Delete for a file. A hidden file may be
 * deleted only when the setting allows it; a delete asks first.
 */
final class ItemMenuTask implements Runnable {
    final StatusIndicator queue;
    private final Activity activity;

    ItemMenuTask(StatusIndicator queue, Activity activity) {
        this.queue = queue;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Assumes the current screen is a DiskMapScreen, and the cast throws otherwise; with
        // nothing selected, no dialog opens.
        final DiskMapScreen screen = (DiskMapScreen) GameApp.instance.screen;
        final DiskItem item = screen.selected;
        if (item == null) {
            return;
        }
        SettingsStore settings = GameApp.instance.getSettings();
        // A directory, or a node with no file such as free space, never gets Delete.
        boolean deletable = item instanceof DiskFile && item.file != null
                && (!item.getName().startsWith(".") || settings.cache.allowHiddenFileDeletion);
        final List<String> actions = new ArrayList<>();
        actions.add(activity.getString(R.string.menu_open));
        if (deletable) {
            actions.add(activity.getString(R.string.menu_delete));
        }
        new AlertDialog.Builder(activity)
                .setTitle(item.getName())
                .setItems(actions.toArray(new String[0]), (dialog, which) -> {
                    // Open is always at index 0, so any other index is Delete, which is only
                    // listed when deletable.
                    if (which == 0) {
                        screen.openItem(item);
                    } else {
                        queue.showConfirmDialog(activity.getString(R.string.menu_delete), item.getName(),
                                activity.getString(R.string.button_yes), activity.getString(R.string.button_no),
                                (confirm, button) -> screen.pendingActions.add(new DeleteFileTask(screen, screen, item)),
                                null);
                    }
                })
                .show();
    }
}
