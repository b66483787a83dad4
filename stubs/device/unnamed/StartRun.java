// Stand-in for the device: runs the program from its start activity and prints what each screen
// shows. -Dcard=FOLDER makes the folder the storage card and scans it from the menu.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void run() {
        String card = System.getProperty("card");
        if (card != null) {
            DeviceHost.useAsCard(new File(card).getAbsoluteFile());
        }
        DeviceHost host = DeviceHost.start();
        System.out.println("StartScreen shows: " + ((StartScreen) host.screen()).title);
        host.frameUntil(() -> host.screen() instanceof MenuScreen, 1000);
        MenuScreen menu = (MenuScreen) host.screen();
        host.frameUntil(() -> menu.state == 2, 1000);
        System.out.print("MenuScreen shows:");
        for (Actor button : menu.mainGroup.getChildren()) {
            System.out.print(" [" + ((MenuButton) button).getLabel().getText() + "]");
        }
        System.out.println();
        if (card == null) {
            return;
        }
        host.tap(menu.mainGroup.getChildren().first());
        if (!host.frameUntil(() -> host.screen() instanceof DiskMapScreen, 100)) {
            System.out.println("No card to scan.");
            return;
        }
        DiskMapScreen map = (DiskMapScreen) host.screen();
        host.frameUntil(() -> !map.scanState.isScanning(), 100000);
        System.out.println("DiskMapScreen shows: " + map.scanState.currentPath);
        for (DiskItem item : map.topScreen().getItems()) {
            if (item.parent == map.rootDir) {
                System.out.printf("  %s - %s at %.0f,%.0f %.0fx%.0f%n", item.getName(), item.sizeLabel,
                        item.area.x, item.area.y, item.area.width, item.area.height);
            }
        }
    }
}
