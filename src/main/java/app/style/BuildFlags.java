package app.style;

/** The office viewer's layout switches (ViewerThemeConfigurator.applyTheme sets them): divider, columns, header and footer, compact mode. */
public final class BuildFlags {
    public static int dividerPx;
    public static int columns;
    public static boolean showHeader;
    public static boolean showFooter;
    public static boolean compact;

    private BuildFlags() {
    }
}
