/*
 * Click handler bound to one storage card; when its button is enabled, a click scans exactly that
 * card through the menu screen's static scan method.
 */
package unnamed;

final class SelectDeviceAction extends ClickHandler {

    final MenuScreen screen;

    private final MenuButton button;

    private final StorageCard card;

    SelectDeviceAction(MenuScreen screen, MenuButton button, StorageCard card) {
        this.screen = screen;
        this.button = button;
        this.card = card;
    }

    @Override
    public final void onClick() {
        if (!this.button.isDisabled()) {
            MenuScreen.scanCard(this.card);
        }
    }
}
