package app.files;

import app.paths.PathUtils;

/** The names the screens show and report for a file path. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The last part of a path, with its extension. */
    public static String getName(String path) {
        return PathUtils.nameOf(path);
    }

    public static String getFileName(String path) {
        return PathUtils.nameOf(path);
    }

    public static String fileName(String path) {
        return PathUtils.nameOf(path);
    }

    public static String getFileNameWithoutExtension(String path) {
        return PathUtils.getBaseName(path);
    }

    /** The extension, as the events report the type of a file. */
    public static String getFileType(String path) {
        return PathUtils.extensionOf(path);
    }

    public static String typeOf(String path) {
        return PathUtils.extensionOf(path);
    }

    public static String toLabel(String text) {
        return text == null ? "" : text;
    }

    /** The two parts joined (a file name and its suffix). */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** A key of FileAccessChecker's primary list: puts its configured unit in order (adroutes.Routes.route). */
    public static void addFileNameRoutes(String key, java.util.ArrayList<?> units, java.util.ArrayList<adunit.AdUnit> out) {
        adroutes.Routes.route(key, units, out);
    }

    /** A switch of the shared naming state that PdfLoader keeps as it was across its construction. */
    public static boolean enabled;

    /** What the loader logs of the file it opens. */
    public static app.pdf.loader.DocumentSummary summarize(String path) {
        return new app.pdf.loader.DocumentSummary(path);
    }

    /** Whether the file is an office document (its more menu is the file more menu, not the PDF one). */
    public static boolean hasFileMode(String path) {
        return getFileMode(path) != null;
    }

    /** The office kind of the file by its extension: Word-like text, slides, sheets (RELOAD); null for a PDF or other. */
    public static app.pdf.loader.FileMode getFileMode(String path) {
        String ext = PathUtils.extensionOf(path);
        if (ext == null) return null;
        switch (ext.toLowerCase(java.util.Locale.ROOT)) {
            case "doc": case "docx": case "rtf": case "txt": return app.pdf.loader.FileMode.WORD;
            case "ppt": case "pptx": return app.pdf.loader.FileMode.PPT;
            case "xls": case "xlsx": return app.pdf.loader.FileMode.RELOAD;
            default: return null;
        }
    }
}
