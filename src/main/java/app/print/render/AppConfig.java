package app.print.render;

/** Switches of the office viewer; debug mode is off in a normal run. */
public final class AppConfig {
    public boolean isDebugMode = false;

    public static final class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }

    /** The viewer's tips: shown when on, once per mode, with their message (DeferredActionRunnable kind 1). */
    public boolean enabled;
    public int mode;
    public String message;

    public String getMessage() {
        return message;
    }

    /** The viewer's switches as the layout reads them. */
    public static final class Flags {
        public static final Flags current = new Flags();
        /** Content too wide for its box scrolls instead of shrinking. */
        public boolean scrollEnabled;
    }

    /** Whether the office viewer lets the document be edited (ClickActionListener kind 0 sends the edit command only then). */
    public boolean editEnabled;
}
