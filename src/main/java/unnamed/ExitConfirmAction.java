/*
 * Deferred task queued by the exit dialog's Yes button; when run, it switches the app to an
 * ExitScreen and clears exitPrompted.
 */
package unnamed;

final class ExitConfirmAction extends DeferredTask {
    final ExitConfirmListener listener;

    ExitConfirmAction(ExitConfirmListener owner, DiskMapScreen screen) {
        super(screen);
        this.listener = owner;
    }

    @Override
    public final void run() {
        GameApp.instance.setNextScreen(new ExitScreen());
        listener.screen.exitPrompted = false;
    }
}
