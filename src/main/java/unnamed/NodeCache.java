package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Items handed from the app-scan thread to the render thread, which takes them in order.
 */
public class NodeCache extends LinkedBlockingDeque<DiskItem> {
    NodeCache(int capacity) {
        super(capacity);
    }
}
