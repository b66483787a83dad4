package unnamed;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Starts the program on a folder as its card, scans it from the menu, and taps the map. */
final class MapHarness {
    /** 4096-byte blocks: the card holds 40 960 000 bytes, 4 096 000 of them used. */
    static final int TOTAL_BLOCKS = 10000;
    static final int FREE_BLOCKS = 9000;
    static final long USED = (TOTAL_BLOCKS - FREE_BLOCKS) * 4096L;

    final DeviceHost host;

    private MapHarness(DeviceHost host) {
        this.host = host;
    }

    static MapHarness startOn(File card) {
        DeviceHost.useAsCard(card);
        ShadowStatFs.registerStats(card, TOTAL_BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
        DeviceHost host = DeviceHost.start();
        assertTrue(host.frameUntil(() -> host.screen() instanceof MenuScreen
                && ((MenuScreen) host.screen()).state == 2, 1000));
        return new MapHarness(host);
    }

    /** Starts and presses Scan; returns once the map screen shows, with the scan under way. */
    static MapHarness startScan(File card) {
        MapHarness harness = startOn(card);
        harness.host.tap(harness.menu().mainGroup.getChildren().first());
        assertTrue(harness.host.frameUntil(() -> harness.host.screen() instanceof DiskMapScreen, 10));
        return harness;
    }

    /** Starts, presses Scan and waits for the scan to end. */
    static MapHarness scan(File card) {
        MapHarness harness = startScan(card);
        harness.waitForScan();
        return harness;
    }

    void waitForScan() {
        assertTrue(host.frameUntil(() -> host.screen() instanceof DiskMapScreen
                && !map().scanState.isScanning(), 5000));
    }

    MenuScreen menu() {
        return (MenuScreen) host.screen();
    }

    DiskMapScreen map() {
        return (DiskMapScreen) host.screen();
    }

    DiskItem child(DiskDirectory dir, String name) {
        for (DiskItem item : dir.getChildren()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** Taps the middle of the item's rectangle; the map starts below the top bar. */
    void tap(DiskItem item) {
        host.tap(item.area.x + item.area.width / 2,
                item.area.y + item.area.height / 2 + GameApp.instance.getLayout().getRowHeight());
        host.frame();
    }

    static File write(File dir, String name, int bytes) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }
}
