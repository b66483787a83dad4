/*
 * The constructor reads the atlas, bold font and row height from GameApp.instance, so that must
 * exist first. show and hide add fade actions that run as the stage acts. setActive maps onto the
 * button's disabled state, which switches its background to the disabled drawable.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A menu button: an icon and a label on a background that shows whether it is pressed or disabled.
 * It fades in on show and out on hide, and ignores clicks while inactive.
 */
public final class MenuButton extends Button implements Activatable {
    /**
     * MenuScreen waits this long before its next step, so its queued actions start once a fade has
     * ended.
     */
    static final float ANIMATION_TIME = 0.25f;

    private final Image icon;
    private final Label label;
    private final Cell<Image> iconCell;

    public MenuButton(String text, String iconName) {
        super(style(GameApp.instance.getAtlas()));
        TextureAtlas atlas = GameApp.instance.getAtlas();
        icon = new Image(atlas.findRegion(iconName));
        label = new Label(text, new Label.LabelStyle(GameApp.instance.getBoldFont(), Color.WHITE));
        // Row height sizes the icon square and the minimum width: a 40 row gives a 40 by 40 icon,
        // 10 of left padding before the label and a width of at least 320.
        float size = GameApp.instance.getLayout().getRowHeight();
        iconCell = add(icon).size(size);
        add(label).expandX().left().padLeft(size / 4);
        setWidth(Math.max(getPrefWidth(), size * 8));
        getColor().a = 0;
    }

    private static ButtonStyle style(TextureAtlas atlas) {
        ButtonStyle style = new ButtonStyle();
        style.up = new TextureRegionDrawable(atlas.findRegion("menu/button_up"));
        style.down = new TextureRegionDrawable(atlas.findRegion("menu/button_down"));
        style.disabled = new TextureRegionDrawable(atlas.findRegion("menu/button_disabled"));
        return style;
    }

    public Image getIcon() {
        return icon;
    }

    public Label getLabel() {
        return label;
    }

    public Cell<Image> getIconCell() {
        return iconCell;
    }

    @Override
    public void setActive(boolean active) {
        setDisabled(!active);
    }

    @Override
    public void show() {
        // Dropping the running fade lets a show that follows a hide win, instead of the hide
        // ending with the button invisible.
        clearActions();
        addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(ANIMATION_TIME)));
    }

    @Override
    public void hide() {
        clearActions();
        addAction(Actions.sequence(Actions.fadeOut(ANIMATION_TIME), Actions.visible(false)));
    }
}
