/*
 * Checks that settings changed while the activity is paused take effect when it resumes. It covers
 * the Free space node, percentage size labels, child counts in labels, and the zoom swipe
 * direction. It also checks that recreating the activity keeps the scanned map. changeWhileAway is
 * the shared path: pause, edit the default SharedPreferences, commit, resume, then two frames
 * before the test asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsReturnTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by each test before it calls changeWhileAway, which reads it.
     */
    private MapHarness harness;

    /** Changes settings as the settings screen would while the app is away, then comes back. */
    private void changeWhileAway(String key, Object value) throws InterruptedException {
        harness.host.controller.pause();
        Thread.sleep(200);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(harness.host.controller.get()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
        harness.host.controller.resume();
        // Two frames give the resumed screen room to pick up the changed settings and lay the map
        // out again before the assertions.
        harness.host.frame();
        harness.host.frame();
    }

    @Test
    public void freeSpaceAppearsAndGoesOnReturn() throws Exception {
        MapHarness.write(folder.getRoot(), "a.bin", 100000);
        harness = MapHarness.scan(folder.getRoot());
        DiskMapScreen map = harness.map();

        changeWhileAway(SettingKey.SHOWFREESPACE.getKey(), true);
        DiskItem free = harness.child(map.rootDir, "Free space");
        assertNotNull(free);
        // The label shows the harness's free block count times 4096 bytes.
        assertEquals(DiskItem.formatBytes(MapHarness.FREE_BLOCKS * 4096L), free.sizeLabel);
        assertTrue(map.topScreen().getItems().contains(free));

        changeWhileAway(SettingKey.SHOWFREESPACE.getKey(), false);
        assertNull(harness.child(map.rootDir, "Free space"));
    }

    @Test
    public void sizeDisplayAndChildCountsChangeTheLabels() throws Exception {
        MapHarness.write(folder.getRoot(), "docs/a.bin", 409600);
        MapHarness.write(folder.getRoot(), "docs/b.bin", 4096);
        harness = MapHarness.scan(folder.getRoot());
        DiskItem docs = harness.child(harness.map().rootDir, "docs");

        changeWhileAway(SettingKey.BLOCKSIZEDISPLAYTYPE.getKey(), "1");
        // docs holds 409600 + 4096 = 413696 bytes. Display type 1 labels it 1.01 % and type 2
        // labels it 10.10 %, so each type divides by a different total.
        assertEquals("1.01 %", docs.sizeLabel);
        changeWhileAway(SettingKey.BLOCKSIZEDISPLAYTYPE.getKey(), "2");
        assertEquals("10.10 %", docs.sizeLabel);

        changeWhileAway(SettingKey.SHOWNUMCHILD.getKey(), true);
        // With child counts on, the label gains the number of direct children, here the two files.
        assertEquals("docs (2)", docs.displayLabel);
    }

    @Test
    public void horizontalSwipeSettingTurnsTheZoomFling() throws Exception {
        MapHarness.write(folder.getRoot(), "docs/a.bin", 1500000);
        harness = MapHarness.scan(folder.getRoot());
        DiskMapScreen map = harness.map();
        harness.tap(harness.child(map.rootDir, "docs"));

        changeWhileAway(SettingKey.USEHORIZONTALZOOMSWIPE.getKey(), true);
        // With horizontal zoom swipes on, a vertical fling leaves the plain map in place and a
        // horizontal one zooms.
        map.fling(0, -1000, 0);
        assertTrue(map.topScreen() instanceof MapLayer && !(map.topScreen() instanceof ZoomLayer));
        map.fling(-1000, 0, 0);
        assertTrue(map.topScreen() instanceof ZoomLayer);
    }

    @Test
    public void recreatingTheActivityKeepsTheMapWithoutANewScan() throws Exception {
        MapHarness.write(folder.getRoot(), "docs/a.bin", 1500000);
        harness = MapHarness.scan(folder.getRoot());
        DiskMapScreen map = harness.map();
        DiskDirectory root = map.rootDir;
        DiskItem docs = harness.child(root, "docs");

        // recreate builds a new activity. The same screen, root directory and layers must come
        // back without a scan, and the restored data still points at the card folder.
        DeviceHost recreated = harness.host.recreate();
        recreated.frame();
        assertSame(map, recreated.screen());
        assertSame(root, map.rootDir);
        assertTrue(!map.scanState.isScanning());
        assertTrue(map.topScreen().getItems().contains(docs));
        assertEquals(folder.getRoot(), GameApp.instance.getRestoredData().getRoot());
    }
}
