package com.nexradsoftware.dse.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.nexradsoftware.datasizeexplorer.R;

/**
 * The user settings, kept in the default shared preferences where SettingsStore reads them.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
