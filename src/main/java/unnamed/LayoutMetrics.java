/*
 * Derives most metrics from the size unit that GameApp.create sets from the bold font. With a size
 * of 40, label and bar width are 60, half padding 5, total size 100, full width 120 and row height
 * 70. Remaining height is the screen height minus 70.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

/**
 * Contains size metrics for UI elements that are used by many different
 * screens and widgets.
 */
public final class LayoutMetrics
{
	final GameApp owner;
	public float size;
	public boolean debugMode;

	public LayoutMetrics(GameApp app){
		owner = app;
	}

	public final float getLabelWidth()
	{
		return size + 2 * (size / 4);
	}

	public final float getHalfPadding()
	{
		return size / 4 / 2;
	}

	public final float getTotalSize()
	{
		return size * 2 + size / 4 * 2;
	}

	public final float getBarWidth()
	{
		return size + 2 * (size / 4);
	}

	public final float getFullWidth()
	{
		return getBarWidth() + getLabelWidth();
	}

	public static float getScreenWidth()
	{
		return Gdx.graphics.getWidth();
	}

	public final float getRowHeight(){
		return size + 3 * (size / 4);
	}

	public final float getRemainingHeight() {
		return Gdx.graphics.getHeight() - getRowHeight();
	}
}
