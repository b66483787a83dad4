/*
 * Deferred task that discards all layers and the selection, pushes a fresh base layer and starts a
 * new scan with a new scanner.
 */
package unnamed;

final class ResetScreenTask extends DeferredTask{
    final DiskMapScreen screen;
    
    ResetScreenTask( DiskMapScreen owner, DiskMapScreen screen ){
        super(owner);
        this.screen = screen;
    }

    @Override
    public final void run(){
        screen.resetScan();
        screen.screenStack.clear();
        screen.screenStack.push( new MapLayer(0,screen ) );
        screen.scanState = new DiskScanner(screen);
        screen.rootDir = screen.scanState.startScan();
    }
}
