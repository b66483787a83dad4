package unnamed;

/**
 * The smallest item that gets a label and nested children, set from the font size in create.
 */
public final class ItemMetrics {
    public static boolean enabled;
    public static float width;
    public static float height;

    private ItemMetrics() {
    }
}
