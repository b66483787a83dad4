/*
 * Builds an alert dialog for the activity from the title, message and button text captured at
 * construction, then shows it. The button has no listener, so pressing it only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message dialog with one button; posted to the UI thread.
 */
final class ShowDialogRunnable implements Runnable {
    private final Activity activity;
    private final String title;
    private final String message;
    private final String button;

    ShowDialogRunnable(StatusIndicator queue, Activity activity, String title, String message, String button) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }
}
