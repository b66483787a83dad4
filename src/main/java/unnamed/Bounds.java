package unnamed;

import com.badlogic.gdx.math.Rectangle;

/**
 * Four figures of a layout area. MapLayer.bounds holds x, y, width and height of the map;
 * ZoomLayer.zoomBounds holds the zoomed width and height first, then the x and y offsets.
 */
public final class Bounds extends Rectangle {
    public Bounds(float first, float second, float third, float fourth) {
        super(first, second, third, fourth);
    }
}
