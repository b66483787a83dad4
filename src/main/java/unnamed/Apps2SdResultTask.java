/*
 * Posted by Apps2SdScanThread; when run on the render thread, it stores the scan result in the
 * owning DiskScanner's scanResult.
 */
package unnamed;

final class Apps2SdResultTask implements Runnable
{
    final Apps2SdScanThread thread;
    private final int result;

    Apps2SdResultTask(Apps2SdScanThread thread, int result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public final void run()
    {
        thread.owner.scanResult = result;
    }
}
