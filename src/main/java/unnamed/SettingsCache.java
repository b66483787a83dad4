/*
 * In-memory copy of the settings, filled by SettingsStore.loadCache and carried across recreation
 * in SavedState. The constructor's defaults, with showNumChild true, hold until the first load.
 */
package unnamed;

public final class SettingsCache{
    final SettingsStore owner;
    boolean showFreeSpace;
    public boolean useHorizontalZoomSwipe;
    boolean showNumChild;
    public boolean tutorialDone;
    public int blockSizeDisplayType;
    public boolean allowHiddenFileDeletion;
    public SettingsCache(SettingsStore owner){
        this.owner = owner;
        showFreeSpace = false;
        useHorizontalZoomSwipe = false;
        showNumChild = true;
        tutorialDone = false;
        blockSizeDisplayType = 0;
        allowHiddenFileDeletion = false;
    }
}
