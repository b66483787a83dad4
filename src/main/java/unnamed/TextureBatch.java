package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The screen's sprite batch. Setting pendingReset makes the screen fit its projection to the
 * current screen size before the next frame is drawn.
 */
public final class TextureBatch extends SpriteBatch {
    public boolean pendingReset;

    public void reset() {
        getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
