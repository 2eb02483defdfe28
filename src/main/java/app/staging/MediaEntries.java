package app.staging;

import android.content.Context;
import android.provider.MediaStore;

/** The media store's rows of shared files. */
public final class MediaEntries {
    private MediaEntries() {
    }

    /** Deletes the media store's row of the file at path. */
    public static void delete(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
}
