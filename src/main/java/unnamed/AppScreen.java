package unnamed;

import android.view.Menu;

/**
 * One screen of the app. GameApp calls resume when the screen is shown and pause when it is left;
 * pauseScreen and resumeScreen follow the activity's own pause and resume.
 */
public interface AppScreen {
    boolean createOptionsMenu(Menu menu);

    void resume();

    void pause();

    void update(float delta);

    void render();

    void resize();

    void pauseScreen();

    void resumeScreen();

    void dispose();
}
