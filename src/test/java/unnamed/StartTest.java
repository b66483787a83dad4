/*
 * Starts the app on DeviceHost and steps frames until the start screen gives way to the menu and
 * the menu reaches state 2. It then checks that the menu holds exactly the Scan, Settings and Help
 * buttons, in that order, each enabled and visible. Each wait is bounded by frameUntil's limit of
 * 400.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsStartScreenThenMenuButtons() {
        DeviceHost host = DeviceHost.start();
        assertTrue(host.screen() instanceof StartScreen);
        assertTrue(host.frameUntil(() -> host.screen() instanceof MenuScreen, 400));
        MenuScreen menu = (MenuScreen) host.screen();
        assertTrue(host.frameUntil(() -> menu.state == 2, 400));
        List<String> labels = new ArrayList<>();
        for (Actor actor : menu.mainGroup.getChildren()) {
            MenuButton button = (MenuButton) actor;
            labels.add(button.getLabel().getText().toString());
            assertTrue(!button.isDisabled() && button.isVisible());
        }
        assertEquals(List.of("Scan", "Settings", "Help"), labels);
    }
}
