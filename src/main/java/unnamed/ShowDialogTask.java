package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a dialog the caller has set up for the activity, with the given message; posted to the UI
 * thread.
 */
final class ShowDialogTask implements Runnable {
    private final String message;
    private final AlertDialog.Builder builder;

    ShowDialogTask(StatusIndicator queue, Activity activity, String message, AlertDialog.Builder builder) {
        this.message = message;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.setMessage(message).show();
    }
}
