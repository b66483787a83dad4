/*
 * Handles the exit dialog's Yes button by queuing an ExitConfirmAction, which the screen's update
 * loop then runs.
 */
package unnamed;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DiskMapScreen screen;

    ExitConfirmListener(DiskMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.pendingActions.add(new ExitConfirmAction(this, screen));
    }
}
