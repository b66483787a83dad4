package unnamed;

/**
 * Applies settings changed while the app was away, from the next update: a size display change
 * relabels every item, a free space change adds or removes the free space node, and anything else
 * lays the layers out again, keeping the selection on its nearest shown ancestor.
 */
final class SettingsChangedTask extends DeferredTask {
    final DiskMapScreen screen;
    private final boolean blockSizeChanged;
    private final boolean freeSpaceChanged;

    SettingsChangedTask(DiskMapScreen owner, DiskMapScreen screen, boolean blockSizeChanged, boolean freeSpaceChanged) {
        super(owner);
        this.screen = screen;
        this.blockSizeChanged = blockSizeChanged;
        this.freeSpaceChanged = freeSpaceChanged;
    }

    @Override
    public void run() {
        if (blockSizeChanged) {
            screen.releaseResources();
        }
        if (freeSpaceChanged) {
            screen.computeFreeSpace();
            return;
        }
        screen.rebuildKeepingSelection();
    }
}
