package app.paths;

import app.support.FileTypeUtil;

import java.io.File;
import java.util.Locale;

/** Paths and file names: parents, names, extensions, and which names the app opens. */
public final class PathUtils {
    private PathUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static String getParentPath(String path) {
        return path == null ? null : new File(path).getParent();
    }

    public static String getParent(String path) {
        return getParentPath(path);
    }

    public static String parentOf(String path) {
        return getParentPath(path);
    }

    public static String parentPath(String path) {
        return getParentPath(path);
    }

    /** The last part of a path, with its extension. */
    public static String nameOf(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** The name of a path without its extension. */
    public static String getBaseName(String path) {
        String name = nameOf(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getDisplayName(String path) {
        return getBaseName(path);
    }

    /** The extension of a path in lower case, without the dot ("" when there is none). */
    public static String extensionOf(String path) {
        String name = nameOf(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** A path as shown: without a trailing separator. */
    public static String formatPath(String path) {
        if (path == null) {
            return "";
        }
        return path.length() > 1 && path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }

    /** The document type of a name (FileTypeUtil's numbers: 1 PDF, 3-5 office, 6 text, -1 none). */
    public static int getFileType(String path) {
        return FileTypeUtil.getTypeFromName(nameOf(path));
    }

    public static boolean isSupported(String path) {
        return getFileType(path) != -1;
    }

    public static boolean isDocument(String path) {
        int type = getFileType(path);
        return type >= 3 && type <= 5;
    }

    public static boolean canConvert(String path) {
        return isDocument(path);
    }

    public static boolean isPdfFile(String path) {
        return "pdf".equals(extensionOf(path));
    }

    /** A name that stays in its folder: not empty, ".", ".." and without a separator. */
    public static boolean isSafeName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /** A file name the file system takes: safe, not blank, and none of \ / : * ? " < > |. */
    public static boolean isValidFileName(String name) {
        if (!isSafeName(name) || name.trim().isEmpty()) {
            return false;
        }
        for (char c : "\\/:*?\"<>|".toCharArray()) {
            if (name.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether path is an unlocked copy that BaseDocumentActivity.startDecryptTask wrote (cache/decrypt). */
    public static boolean isDecryptedCache(String path) {
        android.content.Context context = pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext();
        return path != null && context != null
                && path.startsWith(new File(context.getCacheDir(), "decrypt").getAbsolutePath() + File.separator);
    }

    /** A path the app may not read (PasswordResultTask closes the viewer instead of asking for its password). */
    public static boolean isRestricted(String path) {
        return path == null || !new File(path).canRead();
    }

    /** An office document (docx, xlsx, pptx) saved with a password: the encrypted form is an OLE2 container, not a zip. */
    public static boolean isOfficeLocked(String path) {
        if (!isDocument(path)) return false;
        byte[] head = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return in.read(head) == 4 && (head[0] & 0xFF) == 0xD0 && (head[1] & 0xFF) == 0xCF && (head[2] & 0xFF) == 0x11 && (head[3] & 0xFF) == 0xE0;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
