package unnamed;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * One layer of the map: the children of its directory as rectangles whose areas follow their
 * sizes, with directories holding their own children as far as ItemMetrics allows. Items are kept
 * parents first, so the last one under a point is the topmost.
 */
public class MapLayer {
    /** The whole map, in map coordinates counted from the top. */
    public static Bounds bounds = new Bounds(0, 0, 0, 0);

    final DiskMapScreen screen;
    DiskDirectory directory;
    private final List<DiskDirectory> directories;
    private final ArrayDeque<DiskItem> items = new ArrayDeque<>();
    public boolean needsLayout = true;
    public boolean visible = true;

    public MapLayer(int depth, DiskMapScreen screen) {
        this(depth, screen, new ArrayList<>());
    }

    MapLayer(int depth, DiskMapScreen screen, List<DiskDirectory> directories) {
        this.screen = screen;
        this.directories = directories;
    }

    public final void setDirectory(DiskDirectory dir) {
        directory = dir;
        needsLayout = true;
    }

    public final DiskDirectory getDirectory() {
        return directory;
    }

    /** Every directory the scan has found, as addDirectory adds them. */
    public final List<DiskDirectory> getDirectories() {
        return directories;
    }

    public final ArrayDeque<DiskItem> getItems() {
        return items;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The area this layer spreads its directory over. */
    Rectangle frame() {
        return bounds;
    }

    /** Lays the items out again when asked to and shown. */
    public void layout() {
        if (needsLayout && visible) {
            populate();
            needsLayout = false;
        }
    }

    /** Gives every item under the directory its rectangle and lists it. */
    public final void populate() {
        items.clear();
        if (directory != null) {
            Rectangle frame = frame();
            place(directory, frame.x, frame.y, frame.width, frame.height);
        }
    }

    public final void clearItems() {
        items.clear();
    }

    /** Lets go of the items; the next layout lists them again. */
    public final void release() {
        items.clear();
        needsLayout = true;
    }

    /** Spreads the directory's children with a size over the rectangle, largest first. */
    private void place(DiskDirectory dir, float x, float y, float width, float height) {
        NodeList children = dir.getSortedChildren();
        int count = 0;
        long total = 0;
        while (count < children.size() && children.get(count).virtualSize > 0) {
            total += children.get(count).virtualSize;
            count++;
        }
        if (count > 0) {
            split(children, 0, count, total, x, y, width, height);
        }
    }

    /** Halves the run of children by size, and the rectangle across its longer side, until one is left. */
    private void split(NodeList children, int from, int to, long total, float x, float y, float width, float height) {
        if (to - from == 1) {
            show(children.get(from), x, y, width, height);
            return;
        }
        int middle = from;
        long first = 0;
        do {
            first += children.get(middle++).virtualSize;
        } while (middle < to - 1 && first * 2 < total);
        float share = (float) first / total;
        if (width >= height) {
            split(children, from, middle, first, x, y, width * share, height);
            split(children, middle, to, total - first, x + width * share, y, width * (1 - share), height);
        } else {
            split(children, from, middle, first, x, y, width, height * share);
            split(children, middle, to, total - first, x, y + height * share, width, height * (1 - share));
        }
    }

    /** Lists the item, and nests a directory's children below its label where there is room. */
    private void show(DiskItem item, float x, float y, float width, float height) {
        item.area.set(x, y, width, height);
        item.refreshLabel();
        items.add(item);
        float labelHeight = 2 * ItemMetrics.height;
        if (item instanceof DiskDirectory && width > 2 * ItemMetrics.width && height > 2 * labelHeight) {
            place((DiskDirectory) item, x + 2, y + labelHeight, width - 4, height - labelHeight - 2);
        }
    }

    public void draw() {
        if (!visible || items.isEmpty()) {
            return;
        }
        TextureBatch batch = screen.batch;
        batch.begin();
        for (DiskItem item : items) {
            item.draw(batch, null, -1);
            item.drawLabel(batch);
        }
        batch.end();
        ShapeRenderer shapes = screen.shapeRenderer;
        shapes.begin(ShapeRenderer.ShapeType.Line);
        shapes.setColor(0, 0, 0, 1);
        for (DiskItem item : items) {
            item.draw(null, shapes, -1);
        }
        shapes.end();
    }
}
