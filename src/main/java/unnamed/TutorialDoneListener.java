package unnamed;

import android.content.DialogInterface;

/**
 * OK on the tutorial: stores that it was seen, so it never shows again.
 */
final class TutorialDoneListener implements DialogInterface.OnClickListener {
    final DiskMapScreen screen;
    private final GameApp app;

    TutorialDoneListener(DiskMapScreen screen, GameApp app) {
        this.screen = screen;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsStore settings = app.getSettings();
        settings.prefs.edit().putBoolean(SettingKey.TUTORIALDONE.getKey(), true).apply();
        settings.cache.tutorialDone = true;
        screen.tutorialActive = false;
    }
}
