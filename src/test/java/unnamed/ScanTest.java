/*
 * Runs disk scans of a temporary folder through MapHarness and checks the resulting tree and
 * treemap. It covers sizes rounded up to 4096-byte blocks, the Apps and System data nodes, leaving
 * out empty and linked folders, the depth limit, pausing mid-scan, and how addNode moves size out
 * of the unscanned node. MapHarness.scan waits for the scan to end. startScan lets a test step
 * frames or call the scanner before the scan is done, and waitForScan then waits for the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanGivesTheCardsFoldersAndFilesInProportion() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "docs/report.pdf", 5000);
        MapHarness.write(card, "docs/deep/notes.txt", 8192);
        MapHarness.write(card, "video.mp4", 300000);
        MapHarness harness = MapHarness.scan(card);
        DiskMapScreen map = harness.map();
        DiskDirectory root = map.rootDir;

        DiskDirectory docs = (DiskDirectory) harness.child(root, "docs");
        DiskItem video = harness.child(root, "video.mp4");
        DiskItem system = harness.child(root, "System data");
        // Each file counts in whole 4096-byte blocks: 5000 bytes become 8192 and 8192 stays 8192.
        // So docs holds 16384, labelled 16.0 KB.
        assertEquals(8192 + 8192, docs.size);
        assertEquals(rounded(300000), video.size);
        assertEquals("16.0 KB", docs.sizeLabel);
        assertNotNull(harness.child(root, "Apps"));
        // Without the show_freespace setting, no Free space node is added.
        assertNull(harness.child(root, "Free space"));
        // What no file or app holds is system data, so the map spreads exactly the used bytes.
        long sized = 0;
        for (DiskItem item : root.getChildren()) {
            // System data is left out of the sum because the next assertion derives its size from
            // the other children.
            sized += item == system ? 0 : item.virtualSize;
        }
        assertEquals(MapHarness.USED - sized, system.virtualSize);
        assertEquals(MapHarness.USED, root.virtualSize);

        float mapArea = MapLayer.bounds.width * MapLayer.bounds.height;
        for (DiskItem item : new DiskItem[] {docs, video, system}) {
            assertTrue(map.topScreen().getItems().contains(item));
            // Each item's share of the map area must match its share of used bytes within 0.001.
            assertEquals((double) item.virtualSize / MapHarness.USED,
                    item.area.width * item.area.height / mapArea, 0.001);
        }
    }

    private static long rounded(long length) {
        // Rounds up to whole 4096-byte blocks. For example, 300000 gives 304095 / 4096 = 74
        // blocks, which is 303104 bytes.
        return (length + 4095) / 4096 * 4096;
    }

    @Test
    public void tapSelectsTheTopmostItemAndTheBarClearsIt() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "big.bin", 2000000);
        MapHarness.write(card, "other.bin", 1000000);
        MapHarness harness = MapHarness.scan(card);
        DiskMapScreen map = harness.map();
        DiskItem big = harness.child(map.rootDir, "big.bin");

        harness.tap(big);
        assertSame(big, map.selected);
        // The status text is the name, the size label and a trailing space. 2000000 bytes round up
        // to 489 blocks, 2002944 bytes, shown as 1.9 MB.
        assertEquals("big.bin - 1.9 MB ", map.scanState.currentPath);

        // A tap near the top edge hits no map item and clears the selection; the frame lets the
        // status text update.
        harness.host.tap(DeviceHost.WIDTH / 2f, 5);
        harness.host.frame();
        assertNull(map.selected);
        assertEquals("Tap an item to select it", map.scanState.currentPath);
    }

    @Test
    public void emptyFoldersAndLinkedFoldersAreLeftOut() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "real/a.bin", 10000);
        new File(card, "empty").mkdirs();
        // The link points at real, so following it would count a.bin twice; the scan must leave it
        // out, along with the empty folder.
        Files.createSymbolicLink(new File(card, "link").toPath(), new File(card, "real").toPath());
        MapHarness harness = MapHarness.scan(card);
        DiskDirectory root = harness.map().rootDir;
        assertNotNull(harness.child(root, "real"));
        assertNull(harness.child(root, "empty"));
        assertNull(harness.child(root, "link"));
    }

    @Test
    public void depthLimitStopsOneFrameAfterFiveDirectoriesButTheScanGoesOn() throws Exception {
        File card = folder.getRoot();
        // Eight directory levels, which is deeper than the scanner's depth limit.
        MapHarness.write(card, "a/b/c/d/e/f/g/deep.bin", 4096);
        MapHarness harness = MapHarness.startScan(card);
        DiskScanner scanner = harness.map().scanState;
        assertEquals("Scanning directories…", harness.host.controller.get().getActionBar().getSubtitle().toString());
        harness.host.frame();
        assertTrue(scanner.currentPath.matches(" Scanning \\d+\\.\\d\\d %"));
        // With depth forced to 0, the next pop drops below zero: it returns null, leaves depth at
        // -1 and sets state 1.
        scanner.depth = 0;
        assertNull(scanner.popNextNode());
        assertEquals(-1, scanner.depth);
        assertEquals(1, scanner.state);

        harness.waitForScan();
        // The subtitle set at the start of the scan is cleared when the scan ends.
        assertNull(harness.host.controller.get().getActionBar().getSubtitle());
        DiskItem deep = harness.map().rootDir;
        // Walking every level down to deep.bin shows the folders past the depth limit were still
        // scanned once the frame ended.
        for (String name : new String[] {"a", "b", "c", "d", "e", "f", "g", "deep.bin"}) {
            deep = harness.child((DiskDirectory) deep, name);
        }
        assertEquals(4096, deep.size);
    }

    @Test
    public void pausingAndResumingMidScanStillEndsTheScan() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "a/b/c/d/e/f/g/deep.bin", 4096);
        MapHarness harness = MapHarness.startScan(card);
        harness.host.frame();
        assertTrue(harness.map().scanState.isScanning());
        harness.host.controller.pause();
        // The scan stays paused for 300 ms. waitForScan after resume then requires the scan to
        // reach its end rather than being lost with the pause.
        Thread.sleep(300);
        harness.host.controller.resume();
        harness.waitForScan();
        assertNotNull(harness.child(harness.map().rootDir, "a"));
    }

    @Test
    public void withFreeSpaceShownTheFinishedScanCountsTheWholeCard() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_freespace", true).commit();
        MapHarness.write(folder.getRoot(), "a.bin", 10000);
        MapHarness harness = MapHarness.scan(folder.getRoot());
        assertNotNull(harness.child(harness.map().rootDir, "Free space"));
        // With free space counted, progress reaches exactly 1 at the end.
        assertEquals(1f, harness.map().scanState.getProgress(), 0.0001f);
    }

    @Test
    public void addNodeMovesVirtualSizeFromUnscannedBytesUpTheParents() throws Exception {
        MapHarness harness = MapHarness.startScan(folder.getRoot());
        DiskScanner scanner = harness.map().scanState;
        DiskDirectory root = harness.map().rootDir;
        DiskDirectory dir = new DiskDirectory("dir", root);
        root.addChild(dir);
        // 5000 bytes on disk, which addNode rounds up to 8192.
        DiskFile file = new DiskFile(MapHarness.write(folder.getRoot(), "x.bin", 5000).getPath(), "x.bin", dir);
        dir.addChild(file);
        long unscanned = scanner.unscannedNode.virtualSize;

        // addNode sets the file's size from disk, adds it to the parent directory, and takes the
        // same amount from unscannedNode. So the root's virtual size stays at USED.
        scanner.addNode(file);

        assertEquals(8192, file.size);
        assertEquals(8192, file.virtualSize);
        assertEquals(8192, dir.virtualSize);
        assertEquals(8192, dir.size);
        assertEquals(unscanned - 8192, scanner.unscannedNode.virtualSize);
        assertEquals(MapHarness.USED, root.virtualSize);
    }
}
