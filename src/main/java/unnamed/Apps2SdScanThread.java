/*
 * Background thread that runs AppScanner.scan with flags true, false against the owning
 * DiskScanner, then posts the int result to the render thread through Apps2SdResultTask.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

final class Apps2SdScanThread extends Thread
{
    final DiskScanner owner;
    Apps2SdScanThread(DiskScanner scanner, String name) {
        super(name);
        this.owner = scanner;
    }

    @Override
    public final void run()
    {
        int result = AppScanner.scan(GameApp.instance.getApplication(), owner, true, false);
        Gdx.app.postRunnable(new Apps2SdResultTask(this, result));
    }
}
