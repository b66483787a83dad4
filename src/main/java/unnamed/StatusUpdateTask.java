package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Runs on the UI thread and shows the indicator's status in the action bar: the message as its
 * subtitle and the busy flag as its progress indicator, both only while the status is active and busy.
 */
final class StatusUpdateTask implements Runnable {
    private final StatusIndicator indicator;

    StatusUpdateTask(StatusIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        Activity activity = GameApp.instance.getActivity();
        if (activity == null || indicator == null) {
            return;
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setSubtitle(indicator.active && indicator.busy ? indicator.message : null);
        }
        activity.setProgressBarIndeterminateVisibility(indicator.active && indicator.busy);
        activity.invalidateOptionsMenu();
    }
}
