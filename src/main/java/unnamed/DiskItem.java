package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import java.io.File;
import java.util.Locale;

/**
 * One item of the scanned tree. length is what the file holds; size is that rounded up to whole
 * blocks, and a change of it is carried up to the directories above; virtualSize is the share of
 * the card's used bytes the map gives the item while the scan goes on; space is the bytes it
 * takes, which the root sets to the card figure the map spreads.
 */
public class DiskItem {
    /** Bit of flags: the directory's children are in size order. */
    static final int SORTED = 0x20;

    public DiskDirectory parent;
    public DiskItem root;
    public File file;
    public String label;
    public String sizeLabel;
    public long size;
    public long virtualSize;
    public long space;
    public int flags;
    public int background = Background.BLUE.ordinal();
    public int level;
    /** Where the foreground layer shows the item, in map coordinates counted from the top. */
    public final Rectangle area = new Rectangle();

    private long length;
    /** The part of size already counted in the directories above. */
    private long carried;
    private boolean selected;
    String displayLabel;

    DiskItem(String label, DiskItem parent) {
        this.label = label;
        setParent(parent);
        refreshLabel();
        formatSize(0);
    }

    public final void setParent(DiskItem parent) {
        this.parent = (DiskDirectory) parent;
        if (parent != null) {
            root = parent.root;
            level = parent.level + 1;
        }
    }

    public void setRoot(DiskItem root) {
        this.root = root;
    }

    public final String getName() {
        return label;
    }

    public final long getLength() {
        return length;
    }

    /** Sets the length, which is also the size until the scan sizes the item. */
    public final void setLength(long length) {
        this.length = length;
        applySize(length);
    }

    /** Sets the size and carries what the directories above do not count yet up to each of them. */
    public void setSize(long newSize) {
        long change = newSize - carried;
        carried = newSize;
        space = newSize;
        applySize(newSize);
        for (DiskDirectory p = parent; p != null; p = p.parent) {
            p.size += change;
            p.space += change;
            p.flags &= ~SORTED;
            p.formatSize(p.size);
        }
    }

    /** Sets the size and its label; nothing above changes. */
    public final void applySize(long newSize) {
        size = newSize;
        formatSize(newSize);
    }

    /** Shows the given bytes as the item's size label; the size itself stays. */
    public final void setDisplaySize(long bytes) {
        formatSize(bytes);
    }

    /** Sets the virtual size and carries the change up the parents to the root. */
    public final void setVirtualSize(long value, DiskItem root) {
        long change = value - virtualSize;
        for (DiskItem item = this; item != null; item = item.parent) {
            item.virtualSize += change;
            item.flags &= ~SORTED;
            if (item == root) {
                break;
            }
        }
    }

    public final void setFlag(boolean on, int bit) {
        flags = on ? flags | bit : flags & ~bit;
    }

    /** Makes sizeLabel from the bytes, as the size display setting asks. */
    public final void formatSize(long bytes) {
        StorageInfo session = root instanceof RootNode ? ((RootNode) root).session : null;
        int type = settingsDisplayType();
        if (session == null || type == BlockSizeDisplayType.BLOCK_SIZEDISPLAYTYPE_PHYSIC.ordinal()) {
            sizeLabel = formatBytes(bytes);
            return;
        }
        long whole = type == BlockSizeDisplayType.BLOCK_SIZEDISPLAYTYPE_RELATIVETOTAL.ordinal()
                ? session.getTotalBytes() : session.getUsedBytes();
        sizeLabel = String.format(Locale.US, "%.2f %%", whole > 0 ? bytes * 100.0 / whole : 0.0);
    }

    static String formatBytes(long bytes) {
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    private static int settingsDisplayType() {
        GameApp app = GameApp.instance;
        if (app == null) {
            return 0;
        }
        SettingsStore settings = app.getSettings();
        return settings.dirty
                ? Integer.parseInt(settings.prefs.getString(SettingKey.BLOCKSIZEDISPLAYTYPE.getKey(), "0"))
                : settings.cache.blockSizeDisplayType;
    }

    /** Makes the shown name again, after the label changed. */
    public void refreshLabel() {
        displayLabel = label;
    }

    /** Drops the made labels and makes them again from the current settings. */
    public void release() {
        refreshLabel();
        formatSize(size);
    }

    public final void select() {
        selected = true;
    }

    public final void deselect() {
        selected = false;
    }

    /** Opacity of the selection outline: full while selected, none otherwise. */
    public final float getAlpha() {
        return selected ? 1.0f : 0.0f;
    }

    /** Bottom edge of the area on screen, which counts y from the bottom. */
    final float screenY() {
        return MapLayer.bounds.height - area.y - area.height;
    }

    /** Fills the area with the item's background through the batch, or outlines it through shapes. */
    public final void draw(SpriteBatch batch, ShapeRenderer shapes, int highlight) {
        if (batch != null) {
            Sprite sprite = Background.values()[background].getTexture();
            if (sprite != null) {
                sprite.setBounds(area.x, screenY(), area.width, area.height);
                sprite.setColor(highlight >= 0 ? HighlightColor.values()[highlight].color : Color.WHITE);
                sprite.draw(batch);
            }
        }
        if (shapes != null) {
            shapes.rect(area.x, screenY(), area.width, area.height);
        }
    }

    /** Writes name and size at the top left of the area, when the area has room for them. */
    public final void drawLabel(SpriteBatch batch) {
        BitmapFont font = GameApp.instance.getRegularFont();
        if (!labelFits() || font == null) {
            return;
        }
        float top = screenY() + area.height - 2.0f;
        font.setColor(Color.WHITE);
        font.draw(batch, displayLabel, area.x + 2.0f, top, area.width - 4.0f, Align.left, true);
        font.draw(batch, sizeLabel, area.x + 2.0f, top - font.getLineHeight(), area.width - 4.0f, Align.left, true);
    }

    final boolean labelFits() {
        return area.width >= ItemMetrics.width && area.height >= ItemMetrics.height;
    }
}
