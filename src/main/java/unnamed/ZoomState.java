package unnamed;

/**
 * Phases of a ZoomLayer: growing from its directory's rectangle, grown, shown, shrinking back,
 * shrunk.
 */
public enum ZoomState {
    ZOOMIN,
    ZOOMINDONE,
    DONE,
    ZOOMOUT,
    ZOOMOUTDONE
}
