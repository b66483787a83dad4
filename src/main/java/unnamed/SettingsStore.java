/*
 * The cache is either a fresh set of defaults or one carried over from a saved state. While dirty
 * is set, isShowFreeSpace reads preferences directly; loadCache copies every stored value into the
 * cache and clears dirty. isChanged compares a stored value with its cached copy for four keys, so
 * it reports only changes made since the last loadCache.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Reads the user settings from the default {@link SharedPreferences} and keeps a cached copy.
 */
public final class SettingsStore
{
    public SettingsCache cache;

    public SharedPreferences prefs;
    /**
     * GameApp sets it in create and resume; loadCache clears it.
     */
    public boolean dirty;

    public SettingsStore(AndroidApplication app)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);

        cache = new SettingsCache(this);
    }

    /**
     * Used when a saved state supplies its cache, so the cached values survive the activity being
     * recreated.
     */
    public SettingsStore(AndroidApplication app, SettingsCache cached)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);

        cache = cached;
    }

    public final boolean isShowFreeSpace(){
        return dirty ?
                prefs.getBoolean(SettingKey.SHOWFREESPACE.getKey(), false) :
                cache.showFreeSpace;
    }
    public final boolean isChanged(SettingKey key){
        boolean result = false;
        // A boolean setting differs when the XOR is true; keys not listed here always return
        // false.
        switch (key){
            case SHOWFREESPACE:
                result = prefs.getBoolean(key.getKey(), false) ^ cache.showFreeSpace;
                break;
            case SHOWNUMCHILD:
                result = prefs.getBoolean(key.getKey(), false) ^ cache.showNumChild;
                break;
            case USEHORIZONTALZOOMSWIPE:
                result = prefs.getBoolean(key.getKey(), false) ^ cache.useHorizontalZoomSwipe;
                break;
            case BLOCKSIZEDISPLAYTYPE:
                // The block size type is stored as a string, e.g. a stored "2" against a cached 0
                // reports a change; a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                result = (Integer.parseInt(prefs.getString(key.getKey(), "0")) != cache.blockSizeDisplayType);
                break;
        }
        return result;
    }
    /**
     * Copies the current preference values into the cache and clears the dirty flag.
     */
    final void loadCache()
    {
        cache.showFreeSpace = prefs.getBoolean(SettingKey.SHOWFREESPACE.getKey(), false);
        cache.showNumChild = prefs.getBoolean(SettingKey.SHOWNUMCHILD.getKey(), false);
        cache.useHorizontalZoomSwipe = prefs.getBoolean(SettingKey.USEHORIZONTALZOOMSWIPE.getKey(), false);
        cache.tutorialDone = prefs.getBoolean(SettingKey.TUTORIALDONE.getKey(), false);
        cache.blockSizeDisplayType = Integer.parseInt(prefs.getString(
                SettingKey.BLOCKSIZEDISPLAYTYPE.getKey(), "0"));
        cache.allowHiddenFileDeletion = prefs.getBoolean(SettingKey.ALLOWHIDDENFILEDELETION.getKey(), false);

        dirty = false;
    }
}
