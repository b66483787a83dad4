package unnamed;

/**
 * A task that DiskMapScreen.update runs once delay frames have passed.
 */
abstract class DeferredTask implements Runnable {
    int delay = 1;

    DeferredTask(DiskMapScreen owner) {
    }
}
