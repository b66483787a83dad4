package unnamed;

import android.view.Menu;

/**
 * One screen of the app. GameApp calls resume when the screen is shown and pause when it is left;
 * pauseScreen and resumeScreen follow the activity's own pause and resume. A screen without an
 * options menu, a layout to fit or work of its own across a pause leaves those as they are here.
 */
public interface AppScreen {
    default boolean createOptionsMenu(Menu menu) {
        return false;
    }

    void resume();

    void pause();

    void update(float delta);

    void render();

    default void resize() {
    }

    default void pauseScreen() {
    }

    default void resumeScreen() {
    }

    void dispose();
}
