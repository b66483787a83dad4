/*
 * Main screen of the disk map: it keeps a stack of MapLayer views, foreground first and base layer
 * last, drives the scan's progress bar and state machine, and turns taps, holds, flings and keys
 * into selection and zoom changes. resume builds the base layer, scanner and renderers and hooks
 * up input; pause tears them down so the next resume rescans. Each update runs due DeferredTasks
 * from pendingActions, advances the scan, completes zoom animations, lays out every layer and
 * prebuilds a ZoomLayer for the selection. render then draws the layers from base to foreground,
 * followed by the status bar and the selection outline.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.webkit.MimeTypeMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.nexradsoftware.datasizeexplorer.R;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class DiskMapScreen implements AppScreen, GestureDetector.GestureListener, InputProcessor {
    
    ////////////////////////////////////////////////////////////////
    //
    // Members
    //
    ////////////////////////////////////////////////////////////////
    
    TextureBatch batch;
    ShapeRenderer shapeRenderer;
    /**
     * Scanner driven frame by frame from update; its currentPath doubles as the status-bar text
     * that render draws.
     */
    DiskScanner scanState;
    /**
     * Root of the scanned tree, returned by startScan; pause nulls it so resume starts a new scan.
     */
    DiskDirectory rootDir;
    /**
     * ZoomLayer kept off the stack: either prebuilt by update for the selected item's directory or
     * the layer that just finished zooming out. zoomIn pushes it instead of building a new one
     * when its directory matches.
     */
    ZoomLayer zoomScreen;
    /**
     * Highlighted item, a file or a directory; null when nothing is selected.
     */
    DiskItem selected;
    
    private OptionsMenu optionsMenuHandler = new OptionsMenu(this);
    
    /**
     * push and peekFirst address the foreground layer and peekLast the base layer, so
     * descendingIterator walks from base to foreground.
     */
    ArrayDeque<MapLayer> screenStack = new ArrayDeque<>();
    
    private Vector2 lastTouch = new Vector2(0,0);
    /**
     * Started for 0.1 s by changeSelection; once it is done, update prebuilds the zoom layer and
     * restarts it with -1.0f.
     */
    private Countdown zoomCooldown = new Countdown();
    /**
     * touchDown arms it for 0.2 s; when it is done while idle, update selects at touchPoint.
     * touchUp, a large drag and update itself restart it with -1.0f.
     */
    private Countdown holdTimer = new Countdown();
    /**
     * Position of the first pointer at touchDown, in touch coordinates.
     */
    private Vector2 touchPoint = new Vector2();
    
    /**
     * Queue of deferred actions; update casts every entry to DeferredTask, so only DeferredTask
     * objects may be added.
     */
    TaskList pendingActions = new TaskList();
        
    /**
     * Receives the same events after this screen in the multiplexer and turns them into the tap,
     * longPress and fling calls here.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);
    
    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Screen Management
    //      Handles stack manipulation, directory setting, and screen lifecycle.
    //
    //////////////////////////////////////////////////////////////////////////////////////
    
    
    public final void setDirectory( DiskDirectory dir ){
        // Applies to the foreground layer only.
        MapLayer screen = this.topScreen();
        screen.setDirectory(dir);
    }
    
    final MapLayer topScreen(){
        // peekFirst returns null when the stack is empty.
        return screenStack.peekFirst();
    }
    
    /**
     * The first next() skips the foreground, so the stack must hold at least one layer; the result
     * is null when it holds exactly one.
     */
    final MapLayer secondScreen(){
        MapLayer result = null;
        Iterator<MapLayer> iterator = screenStack.iterator();
        iterator.next();
        if( iterator.hasNext() ){
            result = iterator.next();
        }
        return result;
    }
    
    /**
     * Set once the tutorial dialog is posted; resume shows it again while saved state exists, and
     * pause clears it.
     */
    boolean tutorialActive = false;
    /**
     * Keeps a second back press from opening another exit dialog while one is open; both dialog
     * buttons, resume and pause reset it.
     */
    boolean exitPrompted = false;
    
    @Override
    public final boolean createOptionsMenu( Menu menu ){
        // No options menu is offered while a scan runs.
        return scanState.isScanning() ? false : optionsMenuHandler.create(menu);
    }
        
    ////////////////////////////////////////////////////////////////
    //
    // Init / Shutdown
    //
    ////////////////////////////////////////////////////////////////
    
    DiskMapScreen(){
        
    }
    
    @Override
    public final void resume(){
        this.exitPrompted = false;
        
        // The base layer gets index 0; each ZoomLayer gets the stack size at its creation as its
        // index.
        if( screenStack.isEmpty() ){
            screenStack.push( new MapLayer(0,this) );
        }
        if( this.scanState == null ){
            this.scanState = new DiskScanner( this );
        } else {
            // pauseScreen sets finished; clearing it here lets the scanner continue, and the bars
            // are then redrawn from the kept progress.
            if( this.scanState.finished ){
                this.scanState.finished = false;
            }
            this.scanState.updateProgressBars();
        }
        // A new scan starts only when pause dropped the tree; a screen pause alone keeps it.
        if( this.rootDir == null ){
            this.rootDir = this.scanState.startScan();
        }
        
        // Renderers are created on every resume because dispose, called from pause, frees them.
        this.batch = new TextureBatch();
        this.shapeRenderer = new ShapeRenderer();
        
        // Assumes the app installed an InputMultiplexer. This screen is added before the gesture
        // detector, and the input handlers here return false, so each event reaches both.
        InputMultiplexer inputChain = (InputMultiplexer)Gdx.input.getInputProcessor();
        inputChain.clear();
        inputChain.addProcessor( this );
        inputChain.addProcessor( this.gestureDetector );
        // Lets the back key reach keyUp instead of the system.
        Gdx.input.setCatchBackKey( true );
        
        if( GameApp.instance.hasSavedState() && tutorialActive ){
            showTutorial();
        }
    }

    @Override
    public final void pause(){
        ((InputMultiplexer)Gdx.input.getInputProcessor()).clear();
        Gdx.input.setCatchBackKey( false );
        GameApp.instance.getEventQueue().setActive( false );
        // dispose uses scanState and selected, so it runs before they are nulled; clearing rootDir
        // and scanState makes the next resume rescan.
        dispose();
        this.selected = null;
        this.zoomScreen = null;
        this.tutorialActive = false;
        this.exitPrompted = false;
        this.rootDir = null;
        this.scanState = null;
        this.pendingActions.clear();
        this.screenStack.clear();
    }
    
    /**
     * Frees every stacked layer and the cached zoom layer and drops the selection, but leaves the
     * stack entries in place.
     */
    final void resetScan(){
        disposeScreens();
        this.selected = null;
        this.zoomScreen = null;
    }
    
    /**
     * Rebuilds every layer from the current tree in two passes from base to foreground: all items
     * are cleared first, then each layer is laid out, and only the foreground and the layer under
     * it get items added. Both are looked up before the passes because their identity decides the
     * populate step.
     */
    final void rebuildScreens(){
        resetScan();
        MapLayer topScreen   = topScreen();
        MapLayer secondScreen = secondScreen();
        Iterator<MapLayer> iterator = screenStack.descendingIterator();
        while( iterator.hasNext() ){
            iterator.next().clearItems();
        }
        iterator = screenStack.descendingIterator();
        while( iterator.hasNext() ){
            MapLayer screen = iterator.next();
            
            // Force a full layout pass
            screen.needsLayout = true;
            
            // Remember the flag so it can be restored after the layout
            boolean wasVisible = screen.visible;
            // Layout runs with the layer visible; its previous visibility is restored afterwards
            // so hidden lower layers stay hidden.
            screen.setVisible(true);
            boolean addItems = (screen == topScreen || screen == secondScreen);
            if( screen instanceof ZoomLayer ){
                ((ZoomLayer)screen).rebuild( addItems );
            } else {
                screen.layout();
                if( addItems ){
                    screen.populate();
                }
            }
            screen.setVisible(wasVisible);
            screen.needsLayout = false;
        }
    }
    
    /**
     * Points the base layer's directories and their direct children at rootDir; deeper descendants
     * are not visited.
     */
    final void relinkTree(){
        MapLayer rootScreen = screenStack.peekLast();
        Iterator<DiskDirectory> iterator = rootScreen.getDirectories().iterator();
        while( iterator.hasNext() ){
            DiskDirectory dir = iterator.next();
            dir.setRoot(this.rootDir);
            Iterator<DiskItem> childIterator = dir.getChildren().iterator();
            while( childIterator.hasNext() ){
                DiskItem child = childIterator.next();
                child.setRoot(this.rootDir);
            }
        }
    }

    /**
     * Applies the show-free-space setting: all layers but the base are cleared and popped, then
     * the free-space node is added to or removed from the root and the root's size is adjusted by
     * the node's size. For example, a root of 40 units with a 24-unit free node becomes 64 when
     * free space is shown.
     */
    final void computeFreeSpace(){
        this.resetScan();
        while( screenStack.size() > 1 ){
            this.topScreen().clearItems();
            screenStack.pop();
        }
        
        boolean showFreeSpace = GameApp.instance.getSettings().isShowFreeSpace();
        StorageInfo session = this.scanState.session;
        // Refreshes total and used bytes before they are read.
        session.refresh();
        long totalSpace = session.getTotalBytes();
        long usedSpace = session.getUsedBytes();
        DiskItem freeSpaceNode = this.scanState.freeSpaceNode;
        if( showFreeSpace ){
            // space holds the total capacity when free space is shown and only the used bytes
            // otherwise.
            this.rootDir.space = totalSpace;
            this.rootDir.applySize( this.rootDir.size + freeSpaceNode.size );
            this.rootDir.addChild(freeSpaceNode);
        } else {
            this.rootDir.space = usedSpace;
            this.rootDir.applySize( this.rootDir.size - freeSpaceNode.size );
            this.rootDir.removeChild(freeSpaceNode);
        }
        
        relinkTree();
        
        // After the pops the foreground is the base layer, the only layer laid out again here.
        MapLayer topScreen = this.topScreen();
        topScreen.clearItems();
        
        // Force a full layout pass
        topScreen.setVisible(true);
        topScreen.needsLayout = true;
        topScreen.layout();
        topScreen.needsLayout = false;
        
        updateTitle();
    }

    /**
     * Releases the tree and the scanner's free-space and unscanned nodes, each only if present.
     */
    final void releaseResources(){
        if( this.rootDir != null ){
            this.rootDir.release();
        }
        if( this.scanState != null ){
            DiskScanner scanner = this.scanState;
            if( scanner.freeSpaceNode != null ){
                scanner.freeSpaceNode.release();
            }
            if( scanner.unscannedNode != null ){
                scanner.unscannedNode.release();
            }
        }
    }
    
    //////////////
    // Zooming
    //////////////
    private void zoomIn(){
        // Zooming is refused while scanning. A selected file zooms to its parent directory; if
        // that directory is already shown by the foreground zoom layer, the item is opened
        // instead. The root directory and a null directory are never zoomed into.
        if( !this.scanState.isScanning() ){
            DiskItem fileDir = this.selected;
            if( !(fileDir instanceof DiskDirectory) ){
                fileDir = fileDir.parent;
            }
            MapLayer topScreen = this.topScreen();
            if( topScreen instanceof ZoomLayer ){
                ZoomLayer topZoomLayer = (ZoomLayer)topScreen;
                // No new zoom starts while the foreground zoom layer is busy.
                if( topZoomLayer.isBusy() ){
                    return;
                }
                
                if( fileDir == topZoomLayer.directory ){
                    openItem(this.selected);
                    return;
                }
            }
            if( fileDir != null && fileDir != this.rootDir ){
                {
                    // The current second layer is released before the push moves it to third
                    // place.
                    MapLayer secondScreen = this.secondScreen();
                    if( secondScreen != null ){
                        secondScreen.release();
                    }
                }
                // Reuses the zoom layer prebuilt or kept by update when it shows the same
                // directory; reset restarts it before it goes back on the stack.
                if( this.zoomScreen != null && this.zoomScreen.directory == fileDir ){
                    this.zoomScreen.reset();
                    screenStack.push( this.zoomScreen );
                } else {
                    ZoomLayer zoomLayer = 
                        new ZoomLayer( screenStack.size(), this, topScreen.getDirectories(),
                                 fileDir );
                    screenStack.push( zoomLayer );
                }
            }
        }
    }

    /**
     * Only starts the animation: the state becomes ZOOMOUT, and update pops the layer once it
     * reports ZOOMOUTDONE. The layer below is made visible first so it shows during the animation.
     * Nothing happens while scanning, on the base layer, or while the foreground is busy or
     * mid-animation.
     */
    private void zoomOut(){
        if( !this.scanState.isScanning() ){
            MapLayer topScreen = this.topScreen();
            if( topScreen instanceof ZoomLayer ){
                ZoomLayer curScreen = (ZoomLayer)topScreen;
                if( !curScreen.isBusy() && curScreen.state == ZoomState.DONE ){
                    MapLayer secondScreen = this.secondScreen();
                    secondScreen.setVisible(true);
                    curScreen.state = ZoomState.ZOOMOUT;
                }
            }
        }
    }
    
    /**
     * True while the foreground is a ZoomLayer in any state but DONE; the base layer never counts
     * as animating.
     */
    private boolean isAnimating(){
        MapLayer topScreen = this.topScreen();
        if( topScreen instanceof ZoomLayer ){
            if( ((ZoomLayer)topScreen).state != ZoomState.DONE ){
                return true;
            }
        }
        return false;
    }

    
    ////////////////////////////////////////////////////////////////
    //
    // Drawing
    //
    ////////////////////////////////////////////////////////////////
    @Override
    public final void render(){
        // The base layer draws first, so each layer above draws over the ones beneath.
        Iterator<MapLayer> iterator = screenStack.descendingIterator();
        while( iterator.hasNext() ){
            MapLayer renderPass = iterator.next();
            renderPass.draw();
        }
        TextureBatch batch = this.batch;
        // A reset requested on the batch is applied before begin, and only once.
        if( batch.pendingReset ){
            batch.reset();
            batch.pendingReset = false;
        }
        this.batch.begin();
        DiskScanner scanner = this.scanState;
        if( scanner.progressBg != null ){
            scanner.progressBg.draw( this.batch );
        }
        if( scanner.progressFg != null ){
            scanner.progressFg.draw( this.batch );
        }
        BitmapFont font = GameApp.instance.getRegularFont();
        LayoutMetrics layout = GameApp.instance.getLayout();
        font.setColor( Color.WHITE );
        // Centres the status text: x is half the screen width minus half the text width, and y
        // places the text in the middle of the top row. With height 1000, row height 60 and text
        // height 20, y = 1000 - 30 + 10 = 980.
        GlyphLayout textSize = new GlyphLayout( font, scanner.currentPath );
        font.draw( this.batch, scanner.currentPath,
                   Gdx.graphics.getWidth() / 2.0f - textSize.width / 2.0f,
                   Gdx.graphics.getHeight() - layout.getRowHeight() / 2.0f + textSize.height / 2.0f );
        this.batch.end();

        if( this.selected != null ){
            // A selected file is redrawn filled in the red highlight with its label on top;
            // directories get only the outline below.
            if( !(this.selected instanceof DiskDirectory) ){
                this.batch.begin();
                this.selected.draw( this.batch, null, HighlightColor.RED.ordinal() );
                this.selected.drawLabel( this.batch );
                this.batch.end();
            }
            // The outline is drawn 2 pixels wide using the item's alpha, and the width is set back
            // to 1 for later drawing.
            Gdx.gl.glLineWidth(2.0f);
            this.shapeRenderer.begin( ShapeRenderer.ShapeType.Line );
            this.shapeRenderer.setColor( Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, this.selected.getAlpha() );
            this.selected.draw( null, this.shapeRenderer, HighlightColor.RED.ordinal() );
            this.shapeRenderer.end();
            Gdx.gl.glLineWidth(1.0f);
        }
    }

    
    ////////////////////////////////////////////////////////////////
    //
    // Animation
    //
    ////////////////////////////////////////////////////////////////
    @Override
    public final void update(float delta){
        // Service the queue
        Iterator<Runnable> iterator = this.pendingActions.iterator();
        // Every task loses one delay step per frame and runs once its delay reaches zero or less;
        // a task with delay 3 runs on the third frame. It is removed only if its delay is still
        // zero or less after run, so run can keep its own task queued by raising delay.
        while( iterator.hasNext() ){
            DeferredTask action = 
                (DeferredTask)iterator.next();
            if( action != null ){
                action.delay -= 1;
                if( action.delay <= 0 ){
                    action.run();
                }
                if( action.delay <= 0 ){
                    iterator.remove();
                }
            }
        }
        
        // Update the state
        if( this.scanState.isScanning() ){
            DiskScanner scanner = this.scanState;
            if( scanner.isScanning() ){
                LayoutMetrics layout = GameApp.instance.getLayout();
                // Reset each frame, so a -1 checked in state 1 can only come from this frame's
                // popNextNode.
                scanner.depth = 0;
                // Re-estimate the progress bar speed every 0.2 seconds while collecting
                if( (scanner.state == 1 || scanner.state == 2 || scanner.state == 3) &&
                    scanner.progressFg != null )
                {
                    // scale accumulates frame time. Past 0.2 s, the bar speed is set from the gap
                    // between the old target width and the new one, as a percent of screen width
                    // (at least 1), times 0.05. With width 1000, an old target of 200 and progress
                    // 0.5, the gap is 300, or 30 percent, giving 1.5 screen widths per second;
                    // small gaps give 0.05.
                    scanner.scale += delta;
                    if( scanner.scale > 0.2f ){
                        scanner.smoothing = Math.max( 1.0f,
                                Math.abs( scanner.barWidth - Gdx.graphics.getWidth() * scanner.getProgress() )
                                / Gdx.graphics.getWidth() * 100.0f ) * 0.05f;
                        scanner.barWidth = Gdx.graphics.getWidth() * scanner.getProgress();
                        scanner.scale = 0.0f;
                    }
                }
                if( scanner.progressFg != null ){
                    // The bar grows by speed × delta × screen width toward barWidth, capped at the
                    // screen width: at speed 1.5, delta 0.016 and width 1000 that is 24 pixels a
                    // frame.
                    if( scanner.progressFg.getWidth() < scanner.barWidth ){
                        float width = Math.min( scanner.progressFg.getWidth() + scanner.smoothing * delta * Gdx.graphics.getWidth(),
                                                Gdx.graphics.getWidth() );
                        scanner.progressFg.setBounds( 0.0f, layout.getRemainingHeight(), width, layout.getRowHeight() );
                    }
                    // progressScale follows the drawn bar, not the raw progress, so both the
                    // percent shown and state 4 wait for the animation.
                    scanner.progressScale = scanner.progressFg.getWidth() / Gdx.graphics.getWidth();
                }
                float percent = scanner.progressScale * 100.0f;
                // At 100 percent the scanning label is dropped and only the percent remains.
                scanner.currentPath = String.format( " %s %.2f %%",
                        percent >= 100.0f ? "" : GameApp.instance.getString(R.string.statusbar_scanning),
                        percent );
                switch( scanner.state ){
                    case 1:
                        {
                            // Handles one item per frame. A file is added and popped from pending.
                            // A null item moves to state 2 unless depth is -1.
                            DiskItem item = scanner.popNextNode();
                            if( item != null && item instanceof DiskFile ){
                                scanner.addNode( item );
                                scanner.pendingNodes.pop();
                            }
                            if( item == null && scanner.depth != -1 ){
                                scanner.setState( 2 );
                            }
                            break;
                        }
                    case 2:
                        // Moves at most 5 cached items per frame under currentNode and registers
                        // them, so a large cache is spread over several frames.
                        if( scanner.currentNode != null ){
                            if( scanner.nodeCache.size() > 0 ){
                                for( int i = 0; i < 5 && scanner.nodeCache.size() > 0; i++ ){
                                    DiskItem item = scanner.nodeCache.peekFirst();
                                    scanner.nodeCache.pop();
                                    scanner.currentNode.addChild( item );
                                    scanner.addNode( item );
                                }
                                break;
                            }
                            // Waits while the timer runs and currentNode is below scanResult. A
                            // scanResult of 0 or less means no cap.
                            if( !scanner.timer.isDone() &&
                                (scanner.scanResult <= 0 || scanner.currentNode.getChildCount() < scanner.scanResult) )
                            {
                                break;
                            }
                        }
                        // Reached when there is no currentNode, or once the timer is done or the
                        // child cap is reached.
                        scanner.setState( 3 );
                        break;
                    case 3:
                        scanner.setState( 4 );
                        break;
                    case 4:
                        // State 4 holds until the drawn bar spans the full width.
                        if( scanner.progressScale >= 1.0f ){
                            scanner.setState( 5 );
                        }
                        break;
                    case 5:
                        scanner.setState( 6 );
                        break;
                    default:
                        break;
                }
            }
            // The foreground is marked for layout on every scanning frame.
            this.topScreen().needsLayout = true;
        }

        // A 0.2 s hold of the first pointer selects the item under the finger, but only while
        // idle; the timer is restarted with -1.0f right away.
        if( !isAnimating() && 
            !this.scanState.isScanning() &&
            holdTimer.isDone() )
        {
            holdTimer.start( -1.0f );
            selectAt( touchPoint.x, touchPoint.y );
        }
        
        MapLayer topScreen = this.topScreen();
        if( topScreen instanceof ZoomLayer ){
            ZoomLayer topZoomLayer = (ZoomLayer)topScreen;
            // A finished zoom-out: the popped layer replaces the cached zoomScreen, and the
            // previously cached layer is released. When the new foreground is again a ZoomLayer,
            // the layer under it is populated between prepare and finish. The selection then
            // climbs its parents until it is an item of the new foreground, or becomes null.
            if( topZoomLayer.state == ZoomState.ZOOMOUTDONE ){
                if( this.zoomScreen != null ){
                    this.zoomScreen.release();
                }
                this.zoomScreen = topZoomLayer;
                screenStack.pop();
                topScreen       = this.topScreen();
                topZoomLayer  = topScreen instanceof ZoomLayer ?
                    (ZoomLayer)topScreen : null;
                
                MapLayer secondScreen = this.secondScreen();
                if( secondScreen != null && topZoomLayer != null ){
                    topZoomLayer.prepare();
                    secondScreen.populate();
                    topZoomLayer.finish();
                }
                
                if( this.selected != null ){
                    this.selected.deselect();
                    while( !this.topScreen().getItems().contains( this.selected ) &&
                            this.selected != null )
                    {
                        this.selected = this.selected.parent;
                    }
                    if( this.selected != null ){
                        this.changeSelection( null, this.selected );
                    }
                }
            } else if( topZoomLayer.state == ZoomState.ZOOMINDONE ){
                if( this.selected != null ){
                    this.zoomScreen = null;
                    this.changeSelection( null, this.selected );
                }
                
                MapLayer secondScreen = 
                    this.secondScreen();
                secondScreen.setVisible(false);
            }
        }
        // Every layer, foreground first, gets a layout call each frame.
        Iterator<MapLayer> bIterator = screenStack.iterator();
        while( bIterator.hasNext() ){
            MapLayer renderPass  = bIterator.next();
            if( renderPass != null ){
                renderPass.layout();
            }
        }
        // Once the selection has rested past the cooldown, a ZoomLayer for its directory (a file's
        // parent) is built ahead of time unless the foreground already shows that directory. A
        // cached layer for another directory is released first, and zoomIn later pushes the
        // prebuilt layer.
        if( !isAnimating()                          &&
            !this.scanState.isScanning() &&
            this.selected != null                       &&
            this.zoomCooldown.isDone() )
        {
            DiskItem zoomFileDir = 
                (!(this.selected instanceof DiskDirectory)) ? this.selected.parent : this.selected;
            if( this.topScreen().getDirectory() != zoomFileDir ){
                if( (this.zoomScreen == null ||
                    this.zoomScreen.getDirectory() != zoomFileDir) )
                {
                    if( this.zoomScreen != null ){
                        this.zoomScreen.release();
                        this.zoomScreen = null;
                    }
                }
                if( this.zoomScreen  == null ){
                    MapLayer foreground = this.topScreen();
                    this.zoomScreen = 
                        new ZoomLayer
                            ( screenStack.size(), 
                              this, 
                              foreground.getDirectories(), 
                              zoomFileDir );
                    this.zoomScreen.prepare();
                    this.selected.select();
                }
            }
            this.zoomCooldown.start( -1.0f );
        }
    }
    
    /**
     * Does nothing while animating or scanning.
     */
    private void selectAt( float posX, float posY ){
        if( !this.isAnimating() &&
              !this.scanState.isScanning() )
        {
            DiskItem prevSelected    = this.selected;
            DiskScanner scanner = this.scanState;
            boolean onStatusBar;
            if( scanner.progressBg != null ){
                // Touch y grows downward while the bar's rectangle uses upward y, so y is flipped:
                // on a 1000-pixel screen a touch at y 30 is tested at 970. Without a progress bar,
                // every touch counts as the status bar and clears the selection.
                float barY = Math.abs( Gdx.graphics.getHeight() - posY );
                onStatusBar = scanner.progressBg.getBoundingRectangle().contains( posX, barY );
            } else {
                onStatusBar = true;
            }
            if( onStatusBar ){
                this.selected = null;
                this.changeSelection( prevSelected, this.selected );
                return;
            }
            // Checks the foreground items from last to first, so the item added last wins where
            // areas overlap; the touch y is reduced by one row height before the test. A touch
            // that hits nothing keeps the selection.
            Iterator<DiskItem> iterator = 
                this.topScreen().getItems().descendingIterator();
            while( iterator.hasNext() ){
                DiskItem fileDir = iterator.next();
                if( fileDir.area.contains( posX, posY - 
                    GameApp.instance.getLayout().getRowHeight() ) ){
                    this.selected = fileDir;
                    this.changeSelection( prevSelected, this.selected );
                    return;
                }
            }
        }
    }

    
    ////////////////////////////////////////////////////////////////
    //
    // State change
    //
    ////////////////////////////////////////////////////////////////
    public final void updateTitle(){
        // The title shares currentPath with the scan status: the name and size label, or an
        // empty-selection text.
        if( this.selected != null ){
            this.scanState.currentPath = this.selected.getName() + " - " +
                                this.selected.sizeLabel + " ";
        } else {
            this.scanState.currentPath = 
                    GameApp.instance.getString(R.string.select_title_empty);
        }
    }
    
    /**
     * Lists a directory the scan found on the foreground layer.
     */
    public final void addDirectory( DiskDirectory dir ){
        topScreen().getDirectories().add( dir );
    }

    /**
     * The scan has ended: the tutorial shows unless it was seen.
     */
    public final void onScanComplete(){
        showTutorial();
    }

    /**
     * Lays the foreground out again and shows the selection's title.
     */
    public final void refresh(){
        topScreen().needsLayout = true;
        updateTitle();
    }

    /**
     * Tries each handler in turn and returns on the first that starts. The scanner's currentNode
     * opens the system application settings instead.
     */
    public final void openItem( DiskItem fileDir ){
        GameApp app = GameApp.instance;
        if( fileDir == this.scanState.currentNode ){
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            app.getActivity().startActivity(intent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An AppEntry is launched by package name; if that fails, no other attempt is made and the
        // toast shows.
        if( fileDir instanceof AppEntry ){
            AppEntry foundItem = (AppEntry)fileDir;
            if( StatusIndicator.tryLaunch( foundItem.packageName ) ){
                return;
            }
        } else {
            Uri data = Uri.fromFile(fileDir.file);
            // Directories first try the OpenIntents directory view action; if no activity handles
            // it, only the DiskFile branch below can still open the item.
            if( fileDir instanceof DiskDirectory ){
                intent = new Intent("org.openintents.action.VIEW_DIRECTORY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                try {
                    app.getApplication().startActivity(intent);
                    return;
                }
                catch (ActivityNotFoundException e) {}
            }
            if( fileDir instanceof DiskFile ){
                // The name is lower-cased so the extension lookup ignores case: Photo.JPG is
                // looked up as jpg.
                String path = fileDir.getName().toLowerCase();
                String type = null;
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                if( extension != null ){
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                try{
                    // An unknown type falls back to binary/octet-stream.
                    if( type != null ){
                        intent.setDataAndType(data, type);
                    } else {
                    	intent.setDataAndType(data, "binary/octet-stream");
                    }	
                    app.getApplication().startActivity(intent);
                    return;
                }
                catch (ActivityNotFoundException e) {}
                
                // Retry with the type from the app's own extension table
                int i = path.lastIndexOf(".");
                // Takes the text after the last dot, so a.tar.gz yields gz; a name without a dot
                // skips this retry. MimeTypes.map is loaded only on first use.
                if( i != -1 ){
                    String substr = path.substring( i + 1 );
                    Application application = app.getApplication();
                    if( MimeTypes.map == null ){
                        MimeTypes.load(application);
                    }
                    type = MimeTypes.map.get(substr);
                    try {
                        if( type != null ){
                            intent.setDataAndType(data, type);
                        } else {
                            intent.setDataAndType(data, "binary/octet-stream");
                        }
                        app.getApplication().startActivity(intent);
                        return;
                    }
                    catch (ActivityNotFoundException e) {}
                }
            }
        }
        // Reached when every applicable attempt failed.
        app.getEventQueue().showToast( app.getString(R.string.no_viewer_found) );
    }

    /**
     * Does nothing when both are the same item. Callers pass null as prevSelected to reselect
     * without deselecting anything; a non-null selection also starts the 0.1 s zoom cooldown.
     */
    public final void changeSelection( DiskItem prevSelected, DiskItem newSelected ){
        if( prevSelected != newSelected ){
            if( prevSelected != null ){
                prevSelected.deselect();
            }
            if( newSelected == null ){
                this.updateTitle();
            } else {
                newSelected.select();
                this.updateTitle();
                this.zoomCooldown.start(0.1f);
            }
        }
    }
    
    ////////////////////////////////////////////////////////////////
    //
    // Input Handlers
    //
    ////////////////////////////////////////////////////////////////
    @Override
    public final boolean tap( float x, float y, int count, int button ){
        this.selectAt( x, y );
        // A double tap zooms into the item that this tap just selected.
        if( count > 1 && this.selected != null ){
            this.zoomIn();
        }
        return false;
    }

    @Override
    public final boolean longPress( float x, float y ){
        // The item menu is posted to the event queue's handler, so it opens on that handler's
        // thread.
        if( this.selected != null ){
            StatusIndicator queue = GameApp.instance.getEventQueue();
            AndroidApplication context = 
                GameApp.instance.getActivity();
            queue.handler.post( 
                new ItemMenuTask( queue, context ) );
        }
        return false;
    }

    @Override
    public final boolean fling( float velocityX, float velocityY, int button ){
        SettingsStore settings = GameApp.instance.getSettings();
        boolean useHorizontal;
        // Reads the preference directly while settings are dirty, otherwise the cached value.
        if( settings.dirty ){
            useHorizontal = settings.prefs.getBoolean( 
                    SettingKey.USEHORIZONTALZOOMSWIPE.getKey(), 
                    false );
        } else {
            useHorizontal = settings.cache.useHorizontalZoomSwipe;
        }
        if( !useHorizontal ){
            // A fling faster than 500 along the chosen axis zooms: positive velocity zooms out,
            // and negative velocity zooms in when something is selected.
            if( velocityY > 500.0f ){
                this.zoomOut();
            } else if( this.selected != null && 
                       velocityY < -500.0f )
            {
                this.zoomIn();
            }	
        } else {
            if( velocityX > 500.0f ){
                this.zoomOut();
            } else if( this.selected != null && 
                       velocityX < -500.0f )
            {
                this.zoomIn();
            }	
        }
        return false;
    }

    @Override 
    public final boolean keyDown( int key ){
        return false;
    }

    @Override 
    public final boolean keyUp( int key ){
        // Back or delete zooms out, or asks whether to exit
        if( key == Input.Keys.BACK || key == Input.Keys.DEL ){
            if( this.topScreen() instanceof ZoomLayer ){
                this.zoomOut();
            } else {
                if( !this.exitPrompted ){
	                ExitConfirmListener actionHandler = new ExitConfirmListener(this);
	                ExitCancelListener cancelHandler = new ExitCancelListener(this);
	                GameApp.instance.getEventQueue().showConfirmDialog( 
	                        GameApp.instance.getString(R.string.title_exit_confirmation),
	                        GameApp.instance.getString(R.string.ask_exit_confirmation),
	                        GameApp.instance.getString(R.string.button_yes), 
	                        GameApp.instance.getString(R.string.button_no), 
	                        actionHandler, cancelHandler 
	                    );
	                this.exitPrompted = true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final boolean keyTyped(char character){
        return false;
    }

    @Override
    public final boolean mouseMoved( int x, int y ){
        return false;
    }

    @Override
    public final boolean scrolled( float amountX, float amountY ){
        return false;
    }

    @Override
    public final boolean touchDown( float x, float y, int pointer, int button ){
        return false;
    }

    @Override
    public final boolean pan( float x, float y, float deltaX, float deltaY ){
        return false;
    }

    @Override
    public final boolean panStop( float x, float y, int pointer, int button ){
        return false;
    }

    @Override
    public final boolean zoom( float initialDistance, float distance ){
        return false;
    }

    @Override
    public final boolean pinch( Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2 ){
        return false;
    }

    @Override
    public final void pinchStop(){
    }

    @Override
    public final boolean touchDown( int x, int y, int pointer, int button ){
        // Only the first pointer arms the hold timer.
        if( pointer == 0 ){
            this.holdTimer.start( 0.2f );
            this.touchPoint.set( x, y );
        }
        return false;
    }

    @Override
    public final boolean touchUp( int x, int y, int pointer, int button ){
        if( pointer == 0 ){
            this.holdTimer.start( -1.0f );
        }

        return false;
    }

    @Override
    public final boolean touchDragged( int x, int y, int pointer ){
        if( pointer == 0 && !holdTimer.isStopped() ){
            float deltaX = Math.abs(x - touchPoint.x);
            float deltaY = Math.abs(y - touchPoint.y);
            // Both axes must move more than 5 pixels: a drag of 50 horizontally and 2 vertically
            // still lets the hold fire.
            if( deltaX > 5.0f && deltaY > 5.0f ){
            	this.holdTimer.start(-1.0f);
            }
        }
        return false;
    }

    //////////////////
    // Lifecycle Hooks
    //////////////////
    private void disposeScreens(){
        // Releases each stacked layer and the cached zoom layer; the stack keeps its entries.
        Iterator<MapLayer> iterator = screenStack.iterator();
        while( iterator.hasNext() ){
            MapLayer screen = iterator.next();
            screen.release();
        }
        if( this.zoomScreen != null ){
            this.zoomScreen.release();
        }
    }
    
    @Override
    public final void dispose(){
        // Stops the scan and frees layers and renderers; the renderers are nulled so a second call
        // skips freeing them.
        this.scanState.stopScan();
        if( this.selected != null ){
            this.selected.deselect();
        }
        this.disposeScreens();
        if( this.batch != null ){
            this.batch.dispose();
            this.batch = null;
        }
        if( this.shapeRenderer != null )
        {
            this.shapeRenderer.dispose();
            this.shapeRenderer = null;
        }
    }

    @Override
    public final void resize(){
        // Zoom bounds use the content area minus 6 pixels of padding, with 2.0 for the last two
        // values. Layer bounds use the full width and remaining height cut to whole pixels, so
        // 1080.7 becomes 1080.
        float padding = 6.0f;
        float split = 2.0f;
        
        float contentWidth = LayoutMetrics.getScreenWidth() - padding;
        float contentHeight = GameApp.instance.getLayout().getRemainingHeight() - padding;
        
        ZoomLayer.zoomBounds = 
                new Bounds( contentWidth, contentHeight, split, split );

        float width = (int)LayoutMetrics.getScreenWidth();
        float height = (int)GameApp.instance.getLayout().getRemainingHeight();
        MapLayer.bounds = new Bounds( 0.0f, 0.0f, width, height );
        
        // With saved state, a changed block size setting frees resources first; then a changed
        // free-space setting recomputes the tree, and otherwise the layers are rebuilt keeping the
        // selection.
        if( GameApp.instance.hasSavedState() ){
            if( GameApp.instance.getSettings().isChanged(SettingKey.BLOCKSIZEDISPLAYTYPE) ){
                releaseResources();
            }
            if( GameApp.instance.getSettings().isChanged(SettingKey.SHOWFREESPACE) ){
                computeFreeSpace();
            } else {
                rebuildKeepingSelection();
            }
        }
        if( this.scanState != null ){
            // In state 4 the bar target is set to the full new width so the bar can still reach
            // 100 percent.
            if( this.scanState.state == 4 ){
                this.scanState.barWidth = Gdx.graphics.getWidth();
            }
        }
    }

    /**
     * Rebuilds the layers and keeps the selection on its nearest ancestor still shown.
     */
    final void rebuildKeepingSelection(){
        // Captured before rebuildScreens, which nulls selected.
        DiskItem prevSelected = this.selected;
        this.rebuildScreens();
        if( prevSelected != null ){
            prevSelected.deselect();
            while( !topScreen().getItems().contains( prevSelected ) &&
                    prevSelected != null )
            {
                prevSelected = prevSelected.parent;
            }
            this.selected = prevSelected;
            if( this.selected != null ){
                this.changeSelection( null, this.selected );
            }
        }
    }

    @Override
    public final void pauseScreen(){
        if( this.scanState != null ){
            // finished marks the scan as paused; resumeScreen and resume clear it.
            this.scanState.finished = true;
        }
        this.scanState.stopScan();
        if( this.selected != null ){
            this.selected.deselect();
        }
        this.disposeScreens();
    }
    
    @Override
    public final void resumeScreen(){
        if( this.scanState != null ){
            this.scanState.finished = false;
        }
        // Setting changes are read now but applied by a SettingsChangedTask on a later update.
        boolean freeSpaceChanged = 
            GameApp.instance.getSettings().isChanged(SettingKey.SHOWFREESPACE);
        boolean blockSizeChanged = 
            GameApp.instance.getSettings().isChanged(SettingKey.BLOCKSIZEDISPLAYTYPE);
        this.pendingActions.add( new SettingsChangedTask( this, this, blockSizeChanged, freeSpaceChanged ) );
    }
    
    public final void showTutorial(){
        GameApp app = GameApp.instance;
        SettingsStore settings = app.getSettings();
        boolean tutorialDone ;
        // Reads the flag from preferences while settings are dirty, otherwise from the cache.
        if( settings.dirty ){
	        tutorialDone = settings.prefs.getBoolean( 
	                SettingKey.TUTORIALDONE.getKey(), false );
        } else {
        	tutorialDone = settings.cache.tutorialDone;
        }
        if( !tutorialDone ){
            TutorialDoneListener actionHandler = new TutorialDoneListener(this,app);
            String shortMessage = app.getString(R.string.tutorial_message_part1) + 
                            app.getString(R.string.tutorial_message_part3);
            StatusIndicator queue = app.getEventQueue();
            String title = app.getString(R.string.tutorial_title);
            String okText = app.getString(R.string.tutorial_ok);
            AndroidApplication activity = GameApp.instance.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle(title);
            builder.setNeutralButton(okText, actionHandler);
            // The dialog cannot be cancelled, so only the OK button closes it; it is built here
            // but shown through the event queue's handler.
            builder.setCancelable(false);
            queue.handler.post( new ShowDialogTask( queue, activity, shortMessage, builder ) );
            this.tutorialActive = true;
        }
    }
}
