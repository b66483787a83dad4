package com.nexradsoftware.dse.activities;

import android.os.Bundle;
import android.view.Menu;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import unnamed.GameApp;

/**
 * The launcher activity: runs GameApp in a view below the action bar, which shows the status and
 * the screen's options menu.
 */
public class StartActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApp.createInstance(this, false);
        // initializeForView leaves the window's action bar in place, which initialize would remove.
        setContentView(initializeForView(GameApp.instance, new AndroidApplicationConfiguration()));
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return GameApp.instance.saveState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        return GameApp.instance.handleMenu(menu);
    }
}
