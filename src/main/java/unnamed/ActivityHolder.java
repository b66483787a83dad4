package unnamed;

import android.app.Activity;

/**
 * Simple object holding a reference to an Activity.
 */
public final class ActivityHolder
{
	/**
	 * A strong reference that keeps the activity reachable for as long as the holder is.
	 */
	public Activity activity;

	public ActivityHolder(Activity activity)
	{
		this.activity = activity;
	}
}
