package unnamed;

/**
 * The top of the tree: the card's root directory, spreading maxBytes over its children.
 */
public final class RootNode extends DiskDirectory {
    final StorageInfo session;

    public RootNode(StorageInfo session, long maxBytes) {
        super(session.getRoot().getPath(), session.getRoot().getName(), null);
        this.session = session;
        root = this;
        virtualSize = maxBytes;
        space = maxBytes;
    }
}
