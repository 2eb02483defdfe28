package resolver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** The display name a content provider gives a document (app.support.UriPathResolver's fallback when its own query finds none). */
public final class FallbackResolver {
    private FallbackResolver() {
    }

    /** The document's display name, or null when the provider gives none. */
    public static String resolve(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
