package app.callbacks2;

/** The player the events of its listener set come from. */
public final class PlayerCore {
    /** The player's mode; each event reads it before it calls its listener. */
    public static final int MODE = 0;

    private PlayerCore() {
    }

    /** The callbacks a renderer reports its video, audio, text and metadata output to. */
    public static final class ComponentCallbacks {
    }
}
