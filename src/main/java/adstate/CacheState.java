package adstate;

/** Where an ad manager's current request stands. */
public enum CacheState {
    IDLE,
    LOADING,
    LOADED,
    FAILED,
    EXPIRED
}
