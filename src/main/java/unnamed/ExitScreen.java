/*
 * A screen whose resume asks libGDX to end the application; its other lifecycle methods do
 * nothing, so showing it is how the program quits.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

/**
 * Ends the program when shown.
 */
public final class ExitScreen implements AppScreen {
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
    public void dispose() {
    }
}
