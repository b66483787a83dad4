package unnamed;

import java.io.File;

/**
 * A file, or a node that stands for bytes no file holds (free space, system data).
 */
public class DiskFile extends DiskItem {
    public DiskFile(String label, DiskItem parent) {
        super(label, parent);
    }

    public DiskFile(String path, String name, DiskDirectory parent) {
        super(name, parent);
        file = new File(path);
        setLength(file.length());
    }
}
