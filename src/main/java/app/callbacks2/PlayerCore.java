package app.callbacks2;

/** The player the events of its listener set come from. */
public final class PlayerCore {
    /** The player's mode; each event reads it before it calls its listener. */
    public static final int MODE = 0;

    private PlayerCore() {
    }

    /** The player the listeners are told about, and its media's metadata last reported (PageManagerStateListener's events). */
    public media.PlayerApi player;
    public media.MediaInfo metadata;

    /** The callbacks a renderer reports its video, audio, text and metadata output to; core is the player they report to. */
    public static final class ComponentCallbacks {
        public PlayerCore core;
    }
}
