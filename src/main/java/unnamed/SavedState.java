/*
 * Immutable bundle built by GameApp.saveState and read back by GameApp's constructor and create,
 * to restore the settings cache, storage data, screen and pending runnables.
 */
package unnamed;

final class SavedState {

	final GameApp owner;
	final AppScreen screen;
	final SettingsCache settings;
	final StorageInfo data;
	final TaskList pendingTasks;
	public SavedState(GameApp game,
			AppScreen screen,
			SettingsCache settings,
			StorageInfo data,
			TaskList pendingTasks) {
		
		this.owner = game;
		this.screen = screen;
		this.settings = settings;
		this.data = data;
		this.pendingTasks = pendingTasks;
	}	
}
