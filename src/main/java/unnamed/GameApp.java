/*
 * Drives the libGDX app as a single shared instance. The constructor restores the settings cache
 * and StorageInfo when a previous activity left a SavedState. create loads the atlas, background
 * sprites, fonts for the screen density and the layout size unit, opens the saved or start screen,
 * and reposts saved runnables. Each render frame clamps the time step, applies a queued screen
 * switch, updates the screen, clears and draws. saveState copies pending runnables, disposes
 * resources and returns a SavedState; the atlas and font getters return null before create and
 * after dispose.
 */
package unnamed;

import android.app.Application;
import android.view.Menu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.Locale;

/**
 * Application listener holding the shared resources, the settings and the
 * current screen. The running instance is available as {@link #instance}.
 */

public final class GameApp implements ApplicationListener
{
	/**
	 * Set by createInstance; scan threads and screens reach the app through it.
	 */
	public static GameApp instance = null;

	private static String fontName = "sansation";

	AppScreen screen;
	private AppScreen nextScreen;

	private BitmapFont regularFont;
	private BitmapFont boldFont;
	private TextureAtlas atlas;

	private final LayoutMetrics layout = new LayoutMetrics(this);

	private StatusIndicator eventQueue;

	private SavedState savedState;
	private final SettingsStore settings;
	private StorageInfo restoredData;

	private AndroidApplication activity;

	/**
	 * Static, so it is queried once per process and kept when the instance is recreated.
	 */
	public static String glInfo = null;

	/**
	 * render does nothing until create finishes; dispose clears it again.
	 */
	boolean ready = false;

	private GameApp(AndroidApplication app, boolean debugMode)
	{
		activity = app;
		eventQueue = new StatusIndicator();

		layout.debugMode = debugMode;

		// Non-null when a previous activity instance handed back saveState's object across a
		// configuration change.
		savedState = (SavedState) activity.getLastNonConfigurationInstance();

		if (savedState != null){
			// settings is final, so each branch assigns it; on this path the saved cache is reused
			// instead of a fresh one.
			settings = new SettingsStore(activity, savedState.settings);

			restoredData = savedState.data;
		} else {
			// On this path restoredData stays null until setRestoredData fills it, and
			// DiskScanner.startScan calls refresh on it.
			settings = new SettingsStore(activity);
		}
	}

	public static GameApp createInstance(AndroidApplication activity, boolean debugMode){
		instance = new GameApp(activity, debugMode);
		return instance;
	}

	/**
	 * Gets the regular font for the main text of the app.
	 */
	public BitmapFont getRegularFont()
	{
		return regularFont;
	}

	/**
	 * Gets the bold font.
	 */
	public BitmapFont getBoldFont()
	{
		return boldFont;
	}

	public Application getApplication()
	{
		return activity.getApplication();
	}

	public AndroidApplication getActivity()
	{
		return activity;
	}

	public StatusIndicator getEventQueue()
	{
		return eventQueue;
	}

	/**
	 * Gets an object containing metrics about how various user interface
	 * elements should be laid out on screen.
	 */
	public LayoutMetrics getLayout()
	{
		return layout;
	}

	/**
	 * Returns true if a state saved by a previous activity instance is
	 * pending.
	 */
	public boolean hasSavedState()
	{
		return savedState != null;
	}

	public TextureAtlas getAtlas()
	{
		return atlas;
	}

	/**
	 * Gets the settings store.
	 */
	public SettingsStore getSettings()
	{
		return settings;
	}

	public String getString(int resId)
	{
		return activity.getString(resId);
	}

	public String getString(int resId, Object... formatArgs)
	{
		return activity.getString(resId, formatArgs);
	}

	/**
	 * Sets the restored data value.
	 */
	public void setRestoredData(StorageInfo value)
	{
		restoredData = value;
	}

	public StorageInfo getRestoredData()
	{
		return restoredData;
	}

	@Override
	public void create()
	{
		// dirty makes settings read live preferences until loadCache runs at the end of create.
		settings.dirty = true;

		Gdx.input.setInputProcessor(new InputMultiplexer());

		atlas = new TextureAtlas(Gdx.files.internal("data/texturePack.atlas"));

		// Loads every background sprite so that getTexture stops returning null.
		for (Background background : Background.values()){
			background.loadTexture(atlas);
		}

		// Runs only while glInfo is unset, since the field is static.
		if(glInfo == null || glInfo.isEmpty()){
			final String GL_INFO_FMT = "GLMaxTextureSize: %d\nGLRenderer: %s\nGLVendor: %s\n";
			// glGetIntegerv writes into a 16-int buffer, and only index 0 is read.
			IntBuffer buffer = BufferUtils.newIntBuffer(16);
			((Buffer) buffer).clear();
			Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buffer);
			glInfo = String.format(Locale.US, GL_INFO_FMT,
					buffer.get(0),
					Gdx.gl.glGetString(GL20.GL_RENDERER),
					Gdx.gl.glGetString(GL20.GL_VENDOR));
		}
		String dpi = getDpiFolder();

		regularFont =new BitmapFont(Gdx.files.internal(dpi + fontName + ".fnt"),
				Gdx.files.internal(dpi + fontName + ".png"), false);

		regularFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		boldFont = new BitmapFont(Gdx.files.internal(dpi + fontName + "-b.fnt"),
				Gdx.files.internal(dpi + fontName + "-b.png"), false);

		boldFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The layout unit is the line height minus half the descent; with a line height of 40 and
		// a descent of -8 it is 44.
		float targetTextSize = boldFont.getLineHeight() - boldFont.getDescent() / 2.0f;
		layout.size = Math.round(targetTextSize);

		ItemMetrics.enabled = true;
		// Item cells are 1.3 units square, e.g. 57.2 for a unit of 44.
		ItemMetrics.width = layout.size * 1.3f;
		ItemMetrics.height = layout.size * 1.3f;

		// A saved screen is shown again and its pending runnables are reposted; otherwise the
		// start screen opens.
		if(hasSavedState()){
			switchScreen(savedState.screen);
			runPendingTasks();
		} else {
			switchScreen(new StartScreen());
		}

		// Cleared so that hasSavedState returns false from now on.
		savedState = null;

		ready = true;
		settings.loadCache();
	}

	private void runPendingTasks()
	{
		// Each task runs on a later render frame; the list is cleared so that no task is posted
		// twice.
		for (Runnable task : savedState.pendingTasks)
			Gdx.app.postRunnable(task);
		savedState.pendingTasks.clear();
	}

	public static final String getDpiFolder(){
		// ppi is the density times 160, e.g. 2.0 gives 320 and XHighDPI, 3.0 gives 480 and
		// XXHighDPI; both ranges up to 160 use LowMedDPI.
		int ppi = (int) (Gdx.graphics.getDensity() * 160.0f);
		String dpi;
		if(ppi <= 120){
			dpi = "LowMedDPI/";
		}
		else if(ppi <= 160){
			dpi = "LowMedDPI/";
		} else if(ppi <= 240){
			dpi = "HighDPI/";
		} else if(ppi <= 320){
			dpi = "XHighDPI/";
		} else{
			dpi = "XXHighDPI/";
		}
		return "data/" + dpi;
	}

	@Override
	public void render()
	{
		if (!ready) return;

		// Frame time is capped at 1/30 s, so a 0.2 s stall advances the screen by only about 0.033
		// s.
		float delta = Math.min(Gdx.graphics.getDeltaTime(), 1.0f / 30);

		// Screens queued by setNextScreen switch at the start of a frame, before update runs.
		if (nextScreen != null){
			switchScreen(nextScreen);
			nextScreen = null;
		}

		if (screen != null) {
			screen.update(delta);
		}

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (screen != null) {
			screen.render();
		}
	}

	public boolean handleMenu(Menu menu)
	{
		return screen != null ? screen.createOptionsMenu(menu) : false;
	}

	/**
	 * Disposes the game services when the parent Activity is destroyed, and
	 * returns an object that holds the state required to restart it when the
	 * parent Activity is recreated.
	 */
	public Object saveState()
	{
		final TaskList pendingTasks = new TaskList();

		// keep the pending runnables of the activity
		pendingTasks.addAll(activity.getRunnables());

		// release all resources
		dispose();

		// return an object holding the state to restore
		return new SavedState(this, screen, settings.cache, restoredData, pendingTasks);
	}

	@Override
	public void dispose()
	{
		// Frees the screen, atlas and fonts, then nulls the event queue and the activity, so their
		// getters return null afterwards.
		if (screen != null) {
			screen.dispose();
		}

		if (atlas != null) {
			atlas.dispose();
			atlas = null;
		}

		if (regularFont != null) {
			regularFont.dispose();
			regularFont = null;
		}

		if (boldFont != null) {
			boldFont.dispose();
			boldFont = null;
		}

		eventQueue = null;

		activity = null;

		ready = false;
	}

	public void setNextScreen(AppScreen screen)
	{
		nextScreen = screen;
	}

	private void switchScreen(AppScreen newScreen)
	{
		// Each switch posts a StatusUpdateTask for the event queue to the UI thread.
		instance.activity.runOnUiThread(new StatusUpdateTask(eventQueue));

		if (screen != null) {
			// The old screen is paused before the new one is resumed and resized.
			screen.pause();
		}

		screen = newScreen;

		if (screen != null) {
			screen.resume();
			screen.resize();
		}
	}

	@Override
	public void resize(int width, int height)
	{
		if (screen != null) {
			screen.resize();
		}
	}

	@Override
	public void pause()
	{
		if (screen != null) {
			screen.pauseScreen();
		}
	}

	@Override
	public void resume()
	{
		// dirty is set before resumeScreen so that setting reads during it see live preferences;
		// loadCache afterwards syncs the cache and clears dirty.
		settings.dirty = true;

		if (screen != null) {
			screen.resumeScreen();
		}
		settings.loadCache();
	}
}
