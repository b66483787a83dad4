/*
 * Each constant holds an atlas region path. loadTexture creates the constant's Sprite from the
 * atlas, and GameApp.create calls it for every constant. getTexture returns null until then.
 * DiskScanner stores ordinals rather than constants.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public enum Background{
	BLUE("backgrounds/bluegrad"),
	GREEN("backgrounds/greengrad"),
	GREY("backgrounds/greygrad"),
	LIGHTGREEN("backgrounds/green2grad"),
	PASTEL("backgrounds/pastelgrad"),
	PURPLE("backgrounds/purplegrad"),
	RED("backgrounds/redgrad");

	private final String path;
	private Sprite texture;

	Background(String path)
	{
		this.path = path;
	}

	public final void loadTexture(TextureAtlas atlas)
	{
		this.texture = atlas.createSprite(path);
	}

	public final Sprite getTexture()
	{
		return this.texture;
	}
}
