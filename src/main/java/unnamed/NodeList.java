package unnamed;

import java.util.ArrayList;

/**
 * The children of a directory.
 */
public final class NodeList extends ArrayList<DiskItem> {
}
