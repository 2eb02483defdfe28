package app.color;

/**
 * The weights of the office viewer's colour filters (ViewerThemeConfigurator.applyTheme sets them
 * before the filters are rebuilt): chroma, brightness and contrast, the comparison epsilon and the
 * dark threshold.
 */
public final class ColorUtils {
    public static float chromaWeight;
    public static float brightnessWeight;
    public static float contrastWeight;
    public static float epsilon;
    public static float threshold;

    private ColorUtils() {
    }
}
