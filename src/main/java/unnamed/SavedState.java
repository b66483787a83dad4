package unnamed;

/**
 * Returned by saveState and read back through getLastNonConfigurationInstance. It carries the
 * screen, the settings cache, the restored data and the pending runnables.
 */
final class SavedState {

	final GameApp owner;
	final AppScreen screen;
	final SettingsCache settings;
	final StorageInfo data;
	final TaskList drawState;
	public SavedState(GameApp game,
			AppScreen screen,
			SettingsCache settings,
			StorageInfo data,
			TaskList drawState) {
		
		this.owner = game;
		this.screen = screen;
		this.settings = settings;
		this.data = data;
		this.drawState = drawState;
	}	
}
