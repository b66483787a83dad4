package unnamed;

/**
 * An installed app, sized by its package file.
 */
public final class AppEntry extends DiskItem {
    public final String packageName;

    public AppEntry(String label, String packageName, long length) {
        super(label, null);
        this.packageName = packageName;
        background = Background.PASTEL.ordinal();
        setLength(length);
    }
}
