/*
 * Posted by AppsScanThread; when run on the render thread, it stores the scan result in the owning
 * DiskScanner's scanResult.
 */
package unnamed;

final class AppsResultTask implements Runnable
{
    final AppsScanThread thread;
    private final int result;

    AppsResultTask(AppsScanThread thread, int result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public final void run()
    {
        thread.owner.scanResult = result;
    }
}
