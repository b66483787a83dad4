/*
 * Exercises zooming on the scanned map and opening items. A double tap zooms into a folder, and a
 * fling or the back key leaves it. A double tap inside the shown folder starts a view intent typed
 * by the file's extension, or shows a toast when nothing can take it. openItem sends the Apps node
 * to the application settings and an app to its launcher activity. scanMusic builds the four-file
 * music folder each test uses, and doubleTap steps frames until any zoom has settled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import com.badlogic.gdx.Input;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MapHarness harness;
    /**
     * Set by scanMusic and read by the tests after it.
     */
    private DiskDirectory music;

    private MapHarness scanMusic() throws Exception {
        File card = folder.getRoot();
        MapHarness.write(card, "music/song.mp3", 1200000);
        MapHarness.write(card, "music/cover.pdf", 600000);
        MapHarness.write(card, "music/notes.zzz", 500000);
        MapHarness.write(card, "music/live.flac", 500000);
        harness = MapHarness.scan(card);
        music = (DiskDirectory) harness.child(harness.map().rootDir, "music");
        return harness;
    }

    /** A double tap on the item, then frames until the zoom has finished. */
    private void doubleTap(DiskItem item) {
        float x = item.area.x + item.area.width / 2;
        // Screen taps sit one row height below the item's map area, so the centre is shifted down
        // by that height.
        float y = item.area.y + item.area.height / 2 + GameApp.instance.getLayout().getRowHeight();
        harness.host.tap(x, y);
        harness.host.tap(x, y);
        // Stops once no zoom layer is shown or the zoom has reached DONE, after at most 500.
        harness.host.frameUntil(() -> !(harness.map().topScreen() instanceof ZoomLayer)
                || ((ZoomLayer) harness.map().topScreen()).state == ZoomState.DONE, 500);
    }

    @Test
    public void doubleTapZoomsIntoAFolderAndFlingOrBackZoomsOut() throws Exception {
        scanMusic();
        DiskMapScreen map = harness.map();
        doubleTap(music);

        assertTrue(map.topScreen() instanceof ZoomLayer);
        assertSame(music, map.topScreen().getDirectory());
        float spread = 0;
        for (DiskItem child : music.getChildren()) {
            assertTrue(map.topScreen().getItems().contains(child));
            spread += child.area.area();
        }
        // The children together must cover zoomBounds.x times zoomBounds.y, within 10.
        assertEquals(ZoomLayer.zoomBounds.x * ZoomLayer.zoomBounds.y, spread, 10);

        DiskItem song = harness.child(music, "song.mp3");
        harness.tap(song);
        assertSame(song, map.selected);
        map.fling(0, 1000, 0);
        assertTrue(harness.host.frameUntil(() -> !(map.topScreen() instanceof ZoomLayer), 500));
        // After zooming out, the selection stays on the song or moves to its folder; either way it
        // must be on the visible layer.
        assertTrue(map.selected == song || map.selected == music);
        assertTrue(map.topScreen().getItems().contains(map.selected));

        doubleTap(music);
        assertTrue(map.topScreen() instanceof ZoomLayer);
        map.keyUp(Input.Keys.BACK);
        assertTrue(harness.host.frameUntil(() -> !(map.topScreen() instanceof ZoomLayer), 500));
    }

    @Test
    public void zoomingIntoTheShownFolderOpensTheFileByItsType() throws Exception {
        // With checking on, a start that no activity resolves throws. So the first double tap must
        // only zoom, not open anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The pdf mapping is added so cover.pdf can be typed as application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        scanMusic();
        doubleTap(music);

        // Off, so the pdf view intent is recorded although no viewer is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        doubleTap(harness.child(music, "cover.pdf"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // Back on, so starting notes.zzz fails and the app must show its toast; the next frame
        // lets the toast appear.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        doubleTap(harness.child(music, "notes.zzz"));
        harness.host.frame();
        assertEquals("No application can open this item.", ShadowToast.getTextOfLatestToast());

        // The system table does not know flac; the app's own table gives the type a player takes.
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Registering a player whose filter takes audio/flac lets the view intent for live.flac
        // resolve.
        shadowOf(pm).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/flac");
        shadowOf(pm).addIntentFilterForActivity(player, filter);
        doubleTap(harness.child(music, "live.flac"));
        assertEquals("audio/flac", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void theAppsNodeOpensTheApplicationSettingsAndAnAppItsLaunchActivity() throws Exception {
        scanMusic();
        DiskMapScreen map = harness.map();
        // After the scan, currentNode is the Apps node, which opens the manage applications
        // settings.
        map.openItem(map.scanState.currentNode);
        Intent intent = shadowOf(harness.host.controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, intent.getAction());

        ComponentName game = new ComponentName("org.example.game", "org.example.game.Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(game, launcher);
        // An app with a launcher activity is opened by that activity's component.
        map.openItem(new AppEntry("Game", "org.example.game", 1000));
        assertEquals(game, shadowOf(harness.host.controller.get()).getNextStartedActivity().getComponent());

        // No launcher activity is registered for this package, so the app falls back to the toast;
        // the frame lets it show.
        map.openItem(new AppEntry("Service", "org.example.service", 1000));
        harness.host.frame();
        assertEquals("No application can open this item.", ShadowToast.getTextOfLatestToast());
    }
}
