/*
 * Handles the exit dialog's No button by clearing exitPrompted, so a later back press can ask
 * again.
 */
package unnamed;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final DiskMapScreen screen;

    ExitCancelListener(DiskMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.exitPrompted = false;
    }
}
