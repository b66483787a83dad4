/*
 * A splash screen. resume makes a sprite batch and starts a one-second countdown, render draws the
 * bold app name centred, and update hands over to a new MenuScreen once the countdown is done.
 * pause frees the batch, so only a later resume makes drawing possible again.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.nexradsoftware.datasizeexplorer.R;

/**
 * Shows the app's name for a moment, then the menu.
 */
public final class StartScreen implements AppScreen {
    private static final float SHOW_TIME = 1.0f;

    private final Countdown timer = new Countdown();
    private SpriteBatch batch;
    final String title = GameApp.instance.getString(R.string.app_name);

    @Override
    public void resume() {
        batch = new SpriteBatch();
        timer.start(SHOW_TIME);
    }

    @Override
    public void pause() {
        dispose();
    }

    @Override
    public void update(float delta) {
        if (timer.isDone()) {
            timer.start(-1);
            GameApp.instance.setNextScreen(new MenuScreen());
        }
    }

    @Override
    public void render() {
        BitmapFont font = GameApp.instance.getBoldFont();
        GlyphLayout text = new GlyphLayout(font, title);
        batch.begin();
        // font.draw takes y as the top of the text, so adding the text height before halving
        // centres it. On an 800-pixel-high screen with 40-pixel text, y is 420 and the text spans
        // 380 to 420.
        font.draw(batch, text, (Gdx.graphics.getWidth() - text.width) / 2, (Gdx.graphics.getHeight() + text.height) / 2);
        batch.end();
    }

    @Override
    public void dispose() {
        // The null check lets dispose run again after pause has already freed the batch.
        if (batch != null) {
            batch.dispose();
            batch = null;
        }
    }
}
