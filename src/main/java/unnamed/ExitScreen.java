package unnamed;

import android.view.Menu;

import com.badlogic.gdx.Gdx;

/**
 * Ends the program when shown.
 */
public final class ExitScreen implements AppScreen {
    @Override
    public boolean createOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void resume() {
        Gdx.app.exit();
    }

    @Override
    public void pause() {
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void render() {
    }

    @Override
    public void resize() {
    }

    @Override
    public void pauseScreen() {
    }

    @Override
    public void resumeScreen() {
    }

    @Override
    public void dispose() {
    }
}
