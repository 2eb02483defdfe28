package app.style;

/**
 * The office viewer's theme colours and sizes (ViewerThemeConfigurator.applyTheme sets them for
 * the reader's theme): backgrounds, surfaces, accents, text, overlays, corners, padding, stroke.
 */
public final class ColorPalette {
    public static int background;
    public static int surface;
    public static int surfaceVariant;
    public static int panelBackground;
    public static int primary;
    public static int primaryDark;
    public static int accent;
    public static int accentDark;
    public static int textPrimary;
    public static int textSecondary;
    public static int panelText;
    public static int black;
    public static int white;
    public static int overlay;
    public static int scrim;
    public static int cornerSmall;
    public static int cornerLarge;
    public static int padding;
    public static int strokeWidth;

    private ColorPalette() {
    }
}
