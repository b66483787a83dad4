package unnamed;

import com.badlogic.gdx.utils.Array;

/**
 * Runnables waiting for their turn: the screen's deferred tasks, or the activity's pending
 * runnables kept across recreation.
 */
public final class TaskList extends Array<Runnable> {
}
