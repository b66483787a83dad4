package unnamed;

/**
 * Vertical group of menu buttons that lays them out as one column and turns activation and
 * show/hide animations on or off for every Activatable child at once.
 */
public final class TableGroup extends UiGroup {

    boolean childrenActive;

    private final MenuScreen screen;

    public TableGroup(MenuScreen screen) {
        this.screen = screen;
        this.style.gap = 0.0f;
        this.fillParent = true;
        // No children exist yet, so this only stores the flag that later addChild calls apply.
        setChildrenActive(true);
    }

    @Override
    public final void addChild(UiElement element) {
        super.addChild(element);
        // A child added late takes the group's current active flag, so it matches its siblings.
        if (element instanceof Activatable) {
            ((Activatable) element).setActive(this.childrenActive);
        }
    }

    public final void setChildrenActive(boolean active) {
        this.childrenActive = active;
        ElementArray children = this.children;
        int count = children.size;
        for (int i = 0; i < count; i++) {
            UiElement element = (UiElement) children.get(i);
            if (element instanceof Activatable) {
                ((Activatable) element).setActive(active);
            }
        }
    }

    public final void animateChildren(boolean show) {
        ElementArray children = this.children;
        int count = children.size;
        for (int i = 0; i < count; i++) {
            UiElement element = (UiElement) children.get(i);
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
        ElementArray children = this.children;
        int count = children.size;
        float iconWidth = 0.0f;
        float buttonWidth = 0.0f;
        float iconHeight = 0.0f;
        for (int i = 0; i < count; i++) {
            UiElement element = (UiElement) children.get(i);
            if (element instanceof MenuButton) {
                MenuButton button = (MenuButton) element;
                // Button and icon sizes come from the child at index 0 only, so all buttons should
                // share them; if that child is not a MenuButton they stay 0.
                if (i == 0) {
                    buttonWidth = button.width;
                    iconWidth = button.getIcon().width;
                    iconHeight = button.getIcon().height;
                }
                maxLabelWidth = Math.max(maxLabelWidth, button.getLabel().width);
            }
        }
        // Left padding that centers icon and widest label inside the button.
        float centerOffset = (buttonWidth / 2.0f) - ((iconWidth + maxLabelWidth) / 2.0f);
        float iconShift = (-iconWidth) * 0.2f;
        float verticalPad = iconHeight * 0.05f;
        int count2 = children.size;
        for (int i = 0; i < count2; i++) {
            UiElement element = (UiElement) children.get(i);
            if (element instanceof MenuButton) {
                // Example: button 400, icon 60, widest label 200 gives 200 - 130 = 70, minus 12
                // shift, so padLeft is 58.
                LayoutCell cell = ((MenuButton) element).getIconCell().padLeft(centerOffset + iconShift);
                cell.padTop = new FixedValue(verticalPad);
                cell.padBottom = new FixedValue(verticalPad);
            }
        }
        // The show animation plays only after every icon cell is padded.
        animateChildren(true);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
