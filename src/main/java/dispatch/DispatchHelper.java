package dispatch;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** A file name's suffix against a MIME type (app.support.UriPathResolver gives a handed-in file a suffix when it lacks one). */
public final class DispatchHelper {
    private DispatchHelper() {
    }

    /** Whether the name ends with the suffix of the MIME type. */
    public static boolean matchesMimeType(String name, String mimeType) {
        String suffix = extensionForMimeType(mimeType);
        return name != null && !suffix.isEmpty() && name.toLowerCase(Locale.ROOT).endsWith(suffix);
    }

    /** The suffix (with its dot) of the MIME type, or "" when the type is unknown. */
    public static String extensionForMimeType(String mimeType) {
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? "" : "." + extension;
    }
}
