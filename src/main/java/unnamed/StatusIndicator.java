package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Carries work from the render thread to the UI thread: toasts, dialogs, activities, and the
 * status (busy indicator and message) shown in the action bar.
 */
public final class StatusIndicator {
    public final Handler handler = new Handler(Looper.getMainLooper());

    boolean busy;
    boolean active;
    CharSequence message;

    public void setBusy(boolean busy) {
        this.busy = busy;
        update();
    }

    /** A message makes the status active. */
    public void setMessage(CharSequence message) {
        this.message = message;
        this.active = true;
        update();
    }

    public void setActive(boolean active) {
        this.active = active;
        update();
    }

    private void update() {
        handler.post(new StatusUpdateTask(this));
    }

    public void showToast(final CharSequence text) {
        handler.post(() -> Toast.makeText(GameApp.instance.getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    public void showConfirmDialog(final String title, final String message, final String yes, final String no,
            final DialogInterface.OnClickListener onYes, final DialogInterface.OnClickListener onNo) {
        final Activity activity = GameApp.instance.getActivity();
        handler.post(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, onYes)
                .setNegativeButton(no, onNo)
                .setCancelable(false)
                .show());
    }

    /** Starts an activity of this app, with one string extra when extraName is given. */
    public void startActivity(final Class<? extends Activity> activityClass, final String extraName,
            final String extraValue) {
        final Activity activity = GameApp.instance.getActivity();
        handler.post(() -> {
            Intent intent = new Intent(activity, activityClass);
            if (extraName != null) {
                intent.putExtra(extraName, extraValue);
            }
            activity.startActivity(intent);
        });
    }

    /** Launches the package's main activity; false when it has none. */
    public static boolean tryLaunch(String packageName) {
        Activity activity = GameApp.instance.getActivity();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
