package unnamed;

import java.io.File;

/**
 * A directory of the tree, or a node that groups items such as the apps.
 */
public class DiskDirectory extends DiskItem {
    private final NodeList children = new NodeList();

    public DiskDirectory(String label, DiskItem parent) {
        super(label, parent);
        background = Background.GREEN.ordinal();
    }

    public DiskDirectory(String path, String name, DiskDirectory parent) {
        this(name, parent);
        file = new File(path);
    }

    /** A directory's size is the sum its items carry up, so setting it changes nothing above. */
    @Override
    public void setSize(long newSize) {
        applySize(newSize);
    }

    public final void addChild(DiskItem child) {
        children.add(child);
        child.setParent(this);
        flags &= ~SORTED;
        refreshLabel();
    }

    public final void addChildren(NodeList list) {
        for (DiskItem child : list) {
            addChild(child);
        }
    }

    public final void removeChild(DiskItem child) {
        children.remove(child);
        refreshLabel();
    }

    public final NodeList getChildren() {
        return children;
    }

    public final int getChildCount() {
        return children.size();
    }

    /** The children, largest first. */
    final NodeList getSortedChildren() {
        if ((flags & SORTED) == 0) {
            children.sort((a, b) -> Long.compare(b.virtualSize, a.virtualSize));
            flags |= SORTED;
        }
        return children;
    }

    /** Adds the child count to the name when the setting asks for it. */
    @Override
    public void refreshLabel() {
        GameApp app = GameApp.instance;
        boolean showCount = app != null && (app.getSettings().dirty
                ? app.getSettings().prefs.getBoolean(SettingKey.SHOWNUMCHILD.getKey(), false)
                : app.getSettings().cache.showNumChild);
        displayLabel = showCount && children != null ? label + " (" + children.size() + ")" : label;
    }

    @Override
    public void release() {
        super.release();
        for (DiskItem child : children) {
            child.release();
        }
    }
}
