package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Lists the installed apps as items, sized by their package files.
 */
final class AppScanner {
    private AppScanner() {
    }

    /**
     * Queues an AppEntry for each app on the card (onCard) and/or on the device (onDevice) in the
     * scanner's node cache, and returns how many it queued.
     */
    static int scan(Context context, DiskScanner scanner, boolean onCard, boolean onDevice) {
        PackageManager pm = context.getPackageManager();
        int count = 0;
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            boolean external = (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
            if (external ? !onCard : !onDevice) {
                continue;
            }
            long length = info.sourceDir != null ? new File(info.sourceDir).length() : 0;
            try {
                scanner.nodeCache.put(new AppEntry(String.valueOf(pm.getApplicationLabel(info)), info.packageName, length));
            } catch (InterruptedException e) {
                // stopScan ends the scan: what was queued so far is all there is.
                break;
            }
            count++;
        }
        return count;
    }
}
