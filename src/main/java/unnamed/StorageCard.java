/*
 * Finds the mounted storage volumes and pairs each root directory with a removable flag.
 * StorageInfo reads that flag to decide whether the card counts installed apps or apps moved to a
 * card.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mounted storage volume: the primary external storage or a removable card.
 */
public final class StorageCard {
    final File root;
    final boolean removable;

    StorageCard(File root, boolean removable) {
        this.root = root;
        this.removable = removable;
    }

    public String getName() {
        return root.getPath();
    }

    /** The mounted volumes by their root path, the primary one first. */
    public static Map<String, StorageCard> findAll(Application app) {
        Map<String, StorageCard> cards = new LinkedHashMap<>();
        // The primary volume goes in first, and only when it is mounted; the LinkedHashMap keeps
        // that order for callers.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File primary = Environment.getExternalStorageDirectory();
            cards.put(primary.getAbsolutePath(), new StorageCard(primary, false));
        }
        StorageManager manager = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File root = volume.getDirectory();
            // Volumes with no directory, or not mounted, are skipped. So is one whose root path is
            // already a key, such as the primary volume, which keeps its removable flag of false.
            if (root != null && Environment.MEDIA_MOUNTED.equals(volume.getState())
                    && !cards.containsKey(root.getAbsolutePath())) {
                cards.put(root.getAbsolutePath(), new StorageCard(root, volume.isRemovable()));
            }
        }
        // Empty when nothing is mounted.
        return cards;
    }
}
