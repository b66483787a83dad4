/*
 * Vertical menu container that fills its parent with no spacing between rows. It keeps an active
 * flag and pushes it to every Activatable child, including children added later. layoutButtons
 * measures sizes, pads each button's icon cell so that the icon and the widest label sit centered,
 * and then runs the show animation. setEnabled switches touch handling for the whole group at
 * once.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.SnapshotArray;

public final class TableGroup extends VerticalGroup {

    /**
     * Last value given to setChildrenActive; addActor applies it to each new Activatable child.
     */
    boolean childrenActive;

    private final MenuScreen screen;

    public TableGroup(MenuScreen screen) {
        this.screen = screen;
        space(0.0f);
        setFillParent(true);
        // The group has no children yet, so this call only sets the flag to true.
        setChildrenActive(true);
    }

    @Override
    public final void addActor(Actor element) {
        super.addActor(element);
        // New children take the group's current flag without waiting for the next
        // setChildrenActive call.
        if (element instanceof Activatable) {
            ((Activatable) element).setActive(this.childrenActive);
        }
    }

    public final void setChildrenActive(boolean active) {
        this.childrenActive = active;
        SnapshotArray<Actor> children = getChildren();
        int count = children.size;
        for (int i = 0; i < count; i++) {
            Actor element = children.get(i);
            if (element instanceof Activatable) {
                ((Activatable) element).setActive(active);
            }
        }
    }

    /**
     * Runs show or hide on each Activatable child; other children are left alone.
     */
    public final void animateChildren(boolean show) {
        SnapshotArray<Actor> children = getChildren();
        int count = children.size;
        for (int i = 0; i < count; i++) {
            Actor element = children.get(i);
            if (element instanceof Activatable) {
                if (!show) {
                    ((Activatable) element).hide();
                } else {
                    ((Activatable) element).show();
                }
            }
        }
    }

    public final void layoutButtons() {
        float maxLabelWidth = 0.0f;
        SnapshotArray<Actor> children = getChildren();
        int count = children.size;
        float iconWidth = 0.0f;
        float buttonWidth = 0.0f;
        float iconHeight = 0.0f;
        for (int i = 0; i < count; i++) {
            Actor element = children.get(i);
            if (element instanceof MenuButton) {
                MenuButton button = (MenuButton) element;
                // Button and icon sizes come only from the child at index 0; if that child is not
                // a MenuButton they stay 0, and later buttons' own sizes are never read.
                if (i == 0) {
                    buttonWidth = button.getWidth();
                    iconWidth = button.getIcon().getWidth();
                    iconHeight = button.getIcon().getHeight();
                }
                maxLabelWidth = Math.max(maxLabelWidth, button.getLabel().getWidth());
            }
        }
        // Left padding that centers icon and widest label inside the button.
        float centerOffset = (buttonWidth / 2.0f) - ((iconWidth + maxLabelWidth) / 2.0f);
        // Example: a 300-wide button, 40-wide icon and widest label of 160 give centerOffset 150 -
        // 100 = 50, and the icon shifts left by 8, so padLeft is 42.
        float iconShift = (-iconWidth) * 0.2f;
        // Top and bottom pads are each 5% of the icon height, for example 2 for a 40-high icon.
        float verticalPad = iconHeight * 0.05f;
        for (int i = 0; i < count; i++) {
            Actor element = children.get(i);
            if (element instanceof MenuButton) {
                Cell cell = ((MenuButton) element).getIconCell().padLeft(centerOffset + iconShift);
                cell.padTop(new Value.Fixed(verticalPad));
                cell.padBottom(new Value.Fixed(verticalPad));
            }
        }
        // Layout ends by running each Activatable child's show animation.
        animateChildren(true);
    }

    public final void setEnabled(boolean enabled) {
        // childrenOnly lets touches reach the children while the group ignores them itself;
        // disabled blocks the whole subtree.
        setTouchable(enabled ? Touchable.childrenOnly : Touchable.disabled);
    }
}
