package unnamed;

/**
 * Wall-clock timer. A negative delay stops it; once its delay has passed it stays done until it
 * is started again.
 */
public final class Countdown {
    private long deadline;
    private boolean running;

    public void start(float seconds) {
        running = seconds >= 0;
        deadline = System.nanoTime() + (long) (seconds * 1e9);
    }

    public void setDelay(int seconds) {
        start(seconds);
    }

    public boolean isDone() {
        return running && System.nanoTime() >= deadline;
    }

    public boolean isStopped() {
        return !running;
    }
}
