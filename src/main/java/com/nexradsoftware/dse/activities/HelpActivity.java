/*
 * Shows the help text in a padded TextView inside a ScrollView built in code, with no layout
 * resource, so text longer than the screen can be scrolled.
 */
package com.nexradsoftware.dse.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nexradsoftware.datasizeexplorer.R;

/**
 * Shows how to use the map.
 */
public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.help_text);
        text.setPadding(24, 24, 24, 24);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
