package unnamed;

/**
 * A NodeCache holding at most the given number of items; the filling thread waits when it is full.
 */
public final class BoundedNodeCache extends NodeCache {
    public BoundedNodeCache(int capacity) {
        super(capacity);
    }
}
