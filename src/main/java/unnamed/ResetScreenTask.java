package unnamed;

/**
 * Deferred restart that releases all layers, keeps only a new root layer, and starts a new scan.
 */
final class ResetScreenTask extends DeferredTask{
    final DiskMapScreen screen;
    
    ResetScreenTask( DiskMapScreen owner, DiskMapScreen screen ){
        super(owner);
        this.screen = screen;
    }

    @Override
    public final void run(){
    	DiskMapScreen outerThis = this.screen;
        outerThis.resetScan();
        outerThis.screenStack.clear();
        outerThis.screenStack.push( new MapLayer(0,outerThis ) );
        outerThis.scanState = new DiskScanner(outerThis);
        outerThis.rootDir = outerThis.scanState.startScan();
    }
}
