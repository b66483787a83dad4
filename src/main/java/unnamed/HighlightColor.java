package unnamed;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints for a highlighted item; items pass the ordinal, and -1 draws an item as it is.
 */
public enum HighlightColor {
    RED(new Color(1.0f, 0.45f, 0.45f, 1.0f));

    final Color color;

    HighlightColor(Color color) {
        this.color = color;
    }
}
