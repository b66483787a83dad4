package unnamed;

import android.app.Application;
import android.os.Environment;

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
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File primary = Environment.getExternalStorageDirectory();
            cards.put(primary.getAbsolutePath(), new StorageCard(primary, false));
        }
        File[] appDirs = app.getExternalFilesDirs(null);
        for (File dir : appDirs != null ? appDirs : new File[0]) {
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            // An app's folder lies at <volume>/Android/data/<package>/files.
            String path = dir.getAbsolutePath();
            int dataDir = path.indexOf("/Android/data/");
            File root = dataDir > 0 ? new File(path.substring(0, dataDir)) : dir;
            if (!cards.containsKey(root.getAbsolutePath())) {
                cards.put(root.getAbsolutePath(), new StorageCard(root, Environment.isExternalStorageRemovable(dir)));
            }
        }
        return cards;
    }
}
