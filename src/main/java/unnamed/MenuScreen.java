/*
 * resume builds a fresh stage with the main buttons and makes it the only input processor; pause
 * drops the input and disposes the stage. Moves between states run as stage actions delayed by
 * MenuButton.ANIMATION_TIME, so they happen only while update keeps calling stage.act. The card
 * group is built the first time it is shown, from StorageCard.findAll, and choosing a card hands a
 * StorageInfo to GameApp and moves to a new DiskMapScreen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.nexradsoftware.datasizeexplorer.R;

/**
 * The main menu (Scan, Settings, Help) and the list of cards to scan. States: 1 the main buttons
 * fade in, 2 they take clicks, 5 they fade out for the card list, 6 the card list fades in, 4 it
 * takes clicks. Back on the card list returns to 1; back on the main buttons ends the program.
 */
public final class MenuScreen implements AppScreen {
    Stage stage;
    TableGroup mainGroup;
    TableGroup deviceGroup;
    /**
     * back acts only in states 2 and 4, so presses during a fade do nothing.
     */
    int state;

    /** Scans the card on a new map screen. */
    public static void scanCard(StorageCard card) {
        GameApp.instance.setRestoredData(new StorageInfo(card));
        GameApp.instance.setNextScreen(new DiskMapScreen());
    }

    public void setState(int newState) {
        state = newState;
        switch (newState) {
            case 2:
                mainGroup.setChildrenActive(true);
                break;
            case 4:
                deviceGroup.setChildrenActive(true);
                break;
            // The main buttons are turned off before they fade, so no second click lands during
            // the fade; ShowDevicesAction runs once the fade has ended.
            case 5:
                mainGroup.setChildrenActive(false);
                mainGroup.animateChildren(false);
                queue(new ShowDevicesAction(this));
                break;
            case 6:
                showDevices();
                break;
            default:
                break;
        }
    }

    /** Runs the action once the running show or hide animation is over. */
    private void queue(Action action) {
        stage.addAction(Actions.sequence(Actions.delay(MenuButton.ANIMATION_TIME), action));
    }

    private MenuButton addButton(TableGroup group, String text, String icon) {
        MenuButton button = new MenuButton(text, icon);
        group.addActor(button);
        return button;
    }

    private void showGroup(TableGroup group, Action whenShown) {
        // Buttons stay off while the group appears and are turned on only by whenShown, one
        // animation time later.
        group.setChildrenActive(false);
        group.validate();
        group.layoutButtons();
        queue(whenShown);
    }

    private void showMain() {
        state = 1;
        showGroup(mainGroup, new EnableMainButtonsAction(this));
    }

    private void showDevices() {
        // Created once: later showings reuse the buttons, so the card list is the one found the
        // first time.
        if (deviceGroup == null) {
            deviceGroup = newGroup();
            for (StorageCard card : StorageCard.findAll(GameApp.instance.getApplication()).values()) {
                MenuButton button = addButton(deviceGroup, card.getName(), "menu/card");
                button.addListener(new SelectDeviceAction(this, button, card));
            }
        }
        showGroup(deviceGroup, new EnableDeviceButtonsAction(this));
    }

    private TableGroup newGroup() {
        TableGroup group = new TableGroup(this);
        group.fill();
        stage.addActor(group);
        return group;
    }

    private void back() {
        if (state == 4) {
            // Setting state 1 at once makes further back presses during the fade-out do nothing
            // until showMain runs.
            state = 1;
            deviceGroup.setChildrenActive(false);
            deviceGroup.animateChildren(false);
            stage.addAction(Actions.sequence(Actions.delay(MenuButton.ANIMATION_TIME), Actions.run(this::showMain)));
        } else if (state == 2) {
            Gdx.app.exit();
        }
    }

    @Override
    public void resume() {
        GameApp app = GameApp.instance;
        stage = new Stage(new ScreenViewport());
        mainGroup = newGroup();
        MenuButton scan = addButton(mainGroup, app.getString(R.string.button_scan), "menu/scan");
        scan.addListener(new ScanAction(this, scan, app));
        MenuButton settings = addButton(mainGroup, app.getString(R.string.button_settings), "menu/settings");
        settings.addListener(new SettingsAction(this, settings, app));
        MenuButton help = addButton(mainGroup, app.getString(R.string.button_help), "menu/help");
        help.addListener(new HelpAction(this, help, app));
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    back();
                    return true;
                }
                return false;
            }
        });
        // Assumes the processor was set up as an InputMultiplexer; clearing it leaves this stage
        // as the only receiver.
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        input.clear();
        input.addProcessor(stage);
        // Keeps the BACK key for the stage's keyUp instead of leaving it to the system; pause
        // gives it back.
        Gdx.input.setCatchBackKey(true);
        showMain();
    }

    @Override
    public void pause() {
        ((InputMultiplexer) Gdx.input.getInputProcessor()).clear();
        Gdx.input.setCatchBackKey(false);
        dispose();
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }

    @Override
    public void render() {
        stage.draw();
    }

    @Override
    public void resize() {
        // Centring the camera keeps the stage's origin at the bottom left after a size change.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void dispose() {
        // pause calls dispose, so the null check keeps a second call from disposing the stage
        // twice.
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }
}
