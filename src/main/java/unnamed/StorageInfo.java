package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The file system figures of one card, read through StatFs.
 */
public final class StorageInfo {
    private final StorageCard card;
    private StatFs statFs;

    public StorageInfo(StorageCard card) {
        this.card = card;
        refresh();
    }

    public void refresh() {
        statFs = new StatFs(card.root.getPath());
    }

    public File getRoot() {
        return card.root;
    }

    public StatFs getStatFs() {
        return statFs;
    }

    public long getFreeBytes() {
        return statFs.getAvailableBytes();
    }

    public long getTotalBytes() {
        return statFs.getTotalBytes();
    }

    public long getUsedBytes() {
        return getTotalBytes() - getFreeBytes();
    }

    public boolean isValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(card.root));
    }

    /** Apps moved to a card live on a removable one. */
    public boolean supportsApps2Sd() {
        return card.removable;
    }

    /** Apps installed on the device count toward the primary storage. */
    public boolean supportsApps() {
        return !card.removable;
    }
}
