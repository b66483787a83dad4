package unnamed;

/**
 * Applies settings changed while the app was away, from the next update: a size display change
 * relabels every item, a free space change adds or removes the free space node, and anything else
 * lays the layers out again, keeping the selection on its nearest shown ancestor.
 */
final class SettingsChangedTask extends DeferredTask {
    final DiskMapScreen screen;
    private final boolean changedFit;
    private final boolean changedDisplay;

    SettingsChangedTask(DiskMapScreen owner, DiskMapScreen screen, boolean changedFit, boolean changedDisplay) {
        super(owner);
        this.screen = screen;
        this.changedFit = changedFit;
        this.changedDisplay = changedDisplay;
    }

    @Override
    public void run() {
        if (changedFit) {
            screen.releaseResources();
        }
        if (changedDisplay) {
            screen.computeFreeSpace();
            return;
        }
        screen.rebuildKeepingSelection();
    }
}
