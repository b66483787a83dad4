/*
 * Background thread that runs AppScanner.scan with flags false, true against the owning
 * DiskScanner, then posts the int result to the render thread through AppsResultTask.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

final class AppsScanThread extends Thread
{
    final DiskScanner owner;
    AppsScanThread(DiskScanner scanner, String name) {
        super(name);
        this.owner = scanner;
    }

    @Override
    public final void run()
    {
        int result = AppScanner.scan(GameApp.instance.getApplication(), owner, false, true);
        Gdx.app.postRunnable(new AppsResultTask(this, result));
    }
}
