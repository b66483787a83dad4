package unnamed;

/**
 * Preference keys of the user settings.
 */
public enum SettingKey
{
    /**
     * EULA version.
     */
    LICENSEVERSION("eula_version")
    ,SHOWFREESPACE("show_freespace")
    ,SHOWNUMCHILD("show_numchild")
    ,USEHORIZONTALZOOMSWIPE("use_horizontalzoom_swipe")
    ,TUTORIALDONE("tutorial_done")
    ,BLOCKSIZEDISPLAYTYPE("block_sizedisplaytype")
    ,STATS_LAT("stats_lat")
	,ALLOWHIDDENFILEDELETION("allow_hiddenfile_deletion");
    /**
     * Key name used for storing settings.
     */
    private final String key;

    /**
     * The string is the SharedPreferences key. Changing it orphans values stored under the old
     * name.
     */
    private SettingKey(String keyName)
    {
        key = keyName;
    }

    public final String getKey()
    {
        return key;
    }
}
