/*
 * Subclasses implement only onClick; clicked drops the event and touch point before calling it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on a menu button.
 */
abstract class ClickHandler extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        onClick();
    }

    public abstract void onClick();
}
