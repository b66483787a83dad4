// Stand-in for the device: starts the start activity under Robolectric with a GL that draws
// nothing, and drives its frames the way the GL thread would. Test and run class path only.
package unnamed;

import android.os.Environment;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.nexradsoftware.dse.activities.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public final class DeviceHost {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private static final AtomicInteger ids = new AtomicInteger(1);

    /** Hands out ids for created objects and reports shaders as compiled and linked. */
    public static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                String name = method.getName();
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                Class<?> type = method.getReturnType();
                if (type == int.class) {
                    return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.getAndIncrement() : 0;
                }
                if (type == boolean.class) {
                    return false;
                }
                return type == String.class ? "stand-in" : null;
            });

    private static final GL10 GL_10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    public final ActivityController<StartActivity> controller;
    public final AndroidGraphics graphics;

    private DeviceHost(ActivityController<StartActivity> controller) {
        this.controller = controller;
        this.graphics = (AndroidGraphics) controller.get().getGraphics();
        graphics.setGL20(GL);
        graphics.onSurfaceChanged(GL_10, WIDTH, HEIGHT);
    }

    /** Starts the activity fresh. */
    public static DeviceHost start() {
        return new DeviceHost(Robolectric.buildActivity(StartActivity.class).setup());
    }

    /** Recreates the activity, as turning the device does, and drives the new one. */
    public DeviceHost recreate() {
        return new DeviceHost(controller.recreate());
    }

    /** Makes a folder the mounted primary card, with the host file system's figures as its StatFs. */
    public static void useAsCard(File folder) {
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        registerStats(folder);
    }

    public static void registerStats(File folder) {
        long block = 4096;
        ShadowStatFs.registerStats(folder, (int) (folder.getTotalSpace() / block),
                (int) (folder.getFreeSpace() / block), (int) (folder.getUsableSpace() / block));
    }

    /** One frame: the UI thread's queue, then input, runnables and render on this thread. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(GL_10);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs frames until the condition holds; false when it never did within maxFrames. */
    public boolean frameUntil(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            frame();
        }
        return condition.getAsBoolean();
    }

    /** A finger down and up at the screen point, handed to the input processor as the device would. */
    public void tap(float x, float y) {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) x, (int) y, 0, 0);
        input.touchUp((int) x, (int) y, 0, 0);
    }

    /** Taps the middle of a scene2d actor, such as a menu button. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, point.y);
    }

    public AppScreen screen() {
        return GameApp.instance.screen;
    }
}
