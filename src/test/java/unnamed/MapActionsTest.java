/*
 * Robolectric tests that drive the scanned disk map through MapHarness. They cover deleting a file
 * from an item's long-press menu, the hidden-file deletion setting, rescanning from the options
 * menu, the one-time tutorial, and the exit question on Back. Each test scans a temporary folder
 * that acts as the card, advances the app with host.frame, and presses dialog buttons. It then
 * checks files, item sizes, the selection, toasts and screens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.badlogic.gdx.Input;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MapActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MapHarness harness;

    /**
     * Taps the item to select it, long-presses, and runs one frame so the item menu dialog
     * appears; returns the latest dialog Robolectric recorded.
     */
    private AlertDialog longPress(DiskItem item) {
        harness.tap(item);
        harness.map().longPress(0, 0);
        harness.host.frame();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs what the click posted to the main thread before the test goes
     * on.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteFromTheItemMenuRemovesTheFileAndShrinksItsParent() throws Exception {
        File card = folder.getRoot();
        File doomed = MapHarness.write(card, "docs/old.bin", 700000);
        MapHarness.write(card, "docs/keep.bin", 900000);
        harness = MapHarness.scan(card);
        DiskMapScreen map = harness.map();
        DiskDirectory docs = (DiskDirectory) harness.child(map.rootDir, "docs");
        DiskItem old = harness.child(docs, "old.bin");
        // Saved before the deletion so the parent's new size can be checked as this value minus
        // the deleted file's size.
        long docsSize = docs.size;

        AlertDialog menu = longPress(old);
        // A deletable file's menu has two entries; clicking entry 1 leads to the confirmation
        // dialog pressed next.
        assertEquals(2, menu.getListView().getCount());
        shadowOf(menu).clickOnItem(1);
        harness.host.frame();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The extra frames let the confirmed deletion reach the map before the checks.
        harness.host.frame();
        harness.host.frame();

        assertFalse(doomed.exists());
        assertNull(harness.child(docs, "old.bin"));
        assertEquals(docsSize - old.size, docs.size);
        assertSame(docs, map.selected);
        assertFalse(map.topScreen().getItems().contains(old));
        assertEquals("File deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHiddenFileIsDeletableOnlyWhenTheSettingAllowsIt() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, ".hidden", 1500000);
        harness = MapHarness.scan(card);
        DiskItem hidden = harness.child(harness.map().rootDir, ".hidden");

        // With the setting off, the hidden file's menu has only one entry.
        assertEquals(1, longPress(hidden).getListView().getCount());

        PreferenceManager.getDefaultSharedPreferences(harness.host.controller.get()).edit()
                .putBoolean(SettingKey.ALLOWHIDDENFILEDELETION.getKey(), true).commit();
        // commit stores the setting at once, and loadCache makes the app read it again before the
        // second long press.
        GameApp.instance.getSettings().loadCache();
        assertEquals(2, longPress(hidden).getListView().getCount());
    }

    @Test
    public void rescanFromTheOptionsMenuShowsAFileAddedMeanwhile() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "first.bin", 100000);
        harness = MapHarness.scan(card);
        RoboMenu menu = new RoboMenu(harness.host.controller.get());
        // While no scan runs, handleMenu returns true and fills the menu with Rescan, Settings and
        // Help.
        assertTrue(GameApp.instance.handleMenu(menu));
        assertNotNull(menu.findMenuItem("Settings"));
        assertNotNull(menu.findMenuItem("Help"));

        // Written after the first scan, so only the rescan can find it.
        MapHarness.write(card, "later.bin", 100000);
        menu.findMenuItem("Rescan").click();
        harness.host.frame();
        assertTrue(harness.map().scanState.isScanning());
        // During the scan, handleMenu returns false.
        assertFalse(GameApp.instance.handleMenu(new RoboMenu(harness.host.controller.get())));
        harness.waitForScan();
        assertNotNull(harness.child(harness.map().rootDir, "later.bin"));
    }

    @Test
    public void theTutorialShowsOnce() throws Exception {
        harness = MapHarness.scan(folder.getRoot());
        harness.host.frame();
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("How to use the map", shadowOf(tutorial).getTitle().toString());
        // The neutral button closes the tutorial and stores it as seen.
        press(tutorial, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(harness.host.controller.get())
                .getBoolean(SettingKey.TUTORIALDONE.getKey(), false));

        // Clearing the recorded dialogs means that null below can only mean no dialog appeared
        // during the rescan.
        ShadowAlertDialog.reset();
        // Queues the same reset that the Rescan item queues, then waits for the scan and one more
        // frame in which the tutorial could show.
        harness.map().pendingActions.add(new ResetScreenTask(harness.map(), harness.map()));
        harness.host.frame();
        harness.waitForScan();
        harness.host.frame();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAtTheRootAsksNoStaysYesEnds() throws Exception {
        harness = MapHarness.scan(folder.getRoot());
        DiskMapScreen map = harness.map();
        harness.host.frame();
        // Cleared so that the next latest dialog is the exit question.
        ShadowAlertDialog.reset();

        map.keyUp(Input.Keys.BACK);
        harness.host.frame();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // No keeps the map as the current screen.
        harness.host.frame();
        assertSame(map, harness.host.screen());

        map.keyUp(Input.Keys.BACK);
        harness.host.frame();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A second Back shows a new dialog, not the one already answered.
        assertTrue(again != ask);
        press(again, DialogInterface.BUTTON_POSITIVE);
        harness.host.frame();
        harness.host.frame();
        // Yes ends on ExitScreen with the activity finishing.
        assertTrue(harness.host.screen() instanceof ExitScreen);
        assertTrue(harness.host.controller.get().isFinishing());
    }
}
