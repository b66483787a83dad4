package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.List;

/**
 * A layer showing one directory across the whole map. It grows from the directory's rectangle in
 * the layer below to the full map, and shrinks back when zoomed out of.
 */
public final class ZoomLayer extends MapLayer {
    /** The zoomed width and height, then the x and y offsets of the full map. */
    public static Bounds zoomBounds = new Bounds(0, 0, 0, 0);
    private static final float ANIMATION_TIME = 0.3f;

    public ZoomState state;
    private final Rectangle start = new Rectangle();
    private final Rectangle current = new Rectangle();
    /** 0 at the directory's rectangle, 1 at the full map. */
    private float progress;

    public ZoomLayer(int depth, DiskMapScreen screen, List<DiskDirectory> directories, DiskItem directory) {
        super(depth, screen, directories);
        this.directory = (DiskDirectory) directory;
        reset();
    }

    /** Starts growing again from where the directory is shown now. */
    public void reset() {
        start.set(directory.area);
        progress = 0;
        state = ZoomState.ZOOMIN;
        visible = true;
        needsLayout = true;
    }

    public boolean isBusy() {
        return state == ZoomState.ZOOMIN || state == ZoomState.ZOOMOUT;
    }

    /** Takes the directory's rectangle from the foreground before the layer below lays out again. */
    public void prepare() {
        if (directory.area.width > 0) {
            start.set(directory.area);
        }
    }

    /** Shows the layer at full size again, after the layer below was laid out. */
    public void finish() {
        needsLayout = true;
        layout();
    }

    public void rebuild(boolean addItems) {
        needsLayout = true;
        layout();
        if (addItems) {
            populate();
        }
    }

    @Override
    Rectangle frame() {
        Rectangle end = new Rectangle(zoomBounds.width, zoomBounds.height, zoomBounds.x, zoomBounds.y);
        float t = progress;
        return current.set(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t,
                start.width + (end.width - start.width) * t, start.height + (end.height - start.height) * t);
    }

    /** Moves the animation on by the frame's time, then lays out as MapLayer does. */
    @Override
    public void layout() {
        float step = Gdx.graphics.getDeltaTime() / ANIMATION_TIME;
        switch (state) {
            case ZOOMIN:
                progress = Math.min(1, progress + step);
                state = progress >= 1 ? ZoomState.ZOOMINDONE : state;
                needsLayout = true;
                break;
            case ZOOMOUT:
                progress = Math.max(0, progress - step);
                needsLayout = true;
                if (progress <= 0) {
                    state = ZoomState.ZOOMOUTDONE;
                    // The layer below becomes the foreground and lays its items out again.
                    MapLayer below = screen.secondScreen();
                    if (below != null) {
                        below.needsLayout = true;
                    }
                }
                break;
            case ZOOMINDONE:
                state = ZoomState.DONE;
                break;
            default:
                progress = 1;
                break;
        }
        super.layout();
    }
}
