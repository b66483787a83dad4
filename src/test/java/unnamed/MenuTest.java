/*
 * Robolectric tests of the start menu. Scan with no card mounted shows an error dialog and stays
 * on the menu, and Scan with two mounted cards shows a device list whose picked card is then
 * scanned. The Help and Settings buttons start their activities. Each test starts the app through
 * DeviceHost, waits up to 1000 frames for the menu to reach state 2, and then taps buttons by
 * their index in mainGroup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import com.nexradsoftware.dse.activities.HelpActivity;
import com.nexradsoftware.dse.activities.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanWithoutACardShowsTheErrorDialog() {
        // MEDIA_REMOVED leaves the primary volume out of StorageCard.findAll.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DeviceHost host = DeviceHost.start();
        assertTrue(host.frameUntil(() -> host.screen() instanceof MenuScreen && ((MenuScreen) host.screen()).state == 2, 1000));
        // The first main button is Scan; one frame lets the error dialog show.
        host.tap(((MenuScreen) host.screen()).mainGroup.getChildren().first());
        host.frame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No storage card is mounted.", shadowOf(dialog).getMessage().toString());
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void twoCardsShowTheDeviceListAndThePickedOneIsScanned() throws Exception {
        File primary = folder.newFolder("primary");
        MapHarness harness = MapHarness.startOn(primary);
        File secondRoot = folder.newFolder("second");
        MapHarness.write(secondRoot, "on-second.bin", 4096);
        StorageManager storage = GameApp.instance.getApplication().getSystemService(StorageManager.class);
        // The second volume is registered with the StorageManager shadow as mounted and removable,
        // and gets the same StatFs figures as the primary so a scan can read its sizes.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("second", secondRoot, "SD card",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        ShadowStatFs.registerStats(secondRoot, MapHarness.TOTAL_BLOCKS, MapHarness.FREE_BLOCKS, MapHarness.FREE_BLOCKS);
        MenuScreen menu = harness.menu();

        harness.host.tap(menu.mainGroup.getChildren().first());
        // The tap moves the state to 5 at once, before any frame runs.
        assertEquals(5, menu.state);
        // The main buttons fade out disabled: a click on Help now is ignored.
        harness.host.tap(menu.mainGroup.getChildren().get(2));
        harness.host.frame();
        assertNull(shadowOf(harness.host.controller.get()).getNextStartedActivity());
        // The device list then holds two entries, one per card, and the main buttons are hidden.
        assertTrue(harness.host.frameUntil(() -> menu.state == 4, 1000));
        assertEquals(2, menu.deviceGroup.getChildren().size);
        assertTrue(menu.mainGroup.getChildren().first().isVisible() == false);

        // Back returns to the main buttons, and Scan shows the same list again.
        menu.stage.keyUp(com.badlogic.gdx.Input.Keys.BACK);
        assertTrue(harness.host.frameUntil(() -> menu.state == 2, 1000));
        harness.host.tap(menu.mainGroup.getChildren().first());
        assertTrue(harness.host.frameUntil(() -> menu.state == 4, 1000));

        // Entry 1 picks the second card, as the checks below confirm; findAll puts the primary
        // first.
        harness.host.tap(menu.deviceGroup.getChildren().get(1));
        harness.waitForScan();
        // Both the restored data and the map's root directory point at the second card.
        assertEquals(secondRoot, GameApp.instance.getRestoredData().getRoot());
        assertEquals(secondRoot.getPath(), harness.map().rootDir.file.getPath());
    }

    @Test
    public void helpAndSettingsOpenTheirActivities() {
        DeviceHost host = DeviceHost.start();
        assertTrue(host.frameUntil(() -> host.screen() instanceof MenuScreen && ((MenuScreen) host.screen()).state == 2, 1000));
        MenuScreen menu = (MenuScreen) host.screen();

        // Button 2 is Help and button 1 is Settings. Each tap is followed by a frame before the
        // started intent is read.
        host.tap(menu.mainGroup.getChildren().get(2));
        host.frame();
        Intent help = shadowOf(host.controller.get()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help activity is built from the recorded intent; its content view holds a ScrollView
        // whose first child is the help TextView.
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        android.view.ViewGroup content = helpActivity.findViewById(android.R.id.content);
        TextView text = (TextView) ((android.widget.ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Zoom in"));

        host.tap(menu.mainGroup.getChildren().get(1));
        host.frame();
        Intent settings = shadowOf(host.controller.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        CheckBoxPreference freeSpace = (CheckBoxPreference) settingsActivity.findPreference("show_freespace");
        // Checking the box writes the show_freespace preference that the store checks through
        // SettingKey.SHOWFREESPACE.
        freeSpace.setChecked(true);

        SettingsStore store = GameApp.instance.getSettings();
        // isChanged is already true before loadCache; after loadCache, the store reports free
        // space as shown.
        assertTrue(store.isChanged(SettingKey.SHOWFREESPACE));
        store.loadCache();
        assertTrue(store.isShowFreeSpace());
    }
}
