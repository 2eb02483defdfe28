/*
 * Supplies a one-parameter SQL statement and binds an entity's id into it. Variant 0 handles
 * folder rows as FileInfo; other variants handle file rows as FileItem. The adapter base class
 * calls createQuery for the statement text and bind for each entity. FolderDaoImpl builds it with
 * variant 0 and uses it from update.
 */
package app.notes;

import app.entity.FileInfo;
import ads.request.StringDecoder.ContextHelper;
import androidx.room.EntityDeleteOrUpdateAdapter;
import app.pdffiles.FileItem;
import androidx.sqlite.SQLiteStatement;

public final class FolderIdDeleteBinder extends EntityDeleteOrUpdateAdapter<Object> {
    // 0 binds folder rows, any other value binds file rows
    public final int variant;

    public FolderIdDeleteBinder(int i) {
        variant = i;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return ContextHelper.decryptValue("dUV8RRZFakYVTyUgL2YLbC5lE18faQJlRmBmV39FHkURYFlkIiB3ID8=", "5F7LcJYn");
            default:
                return ContextHelper.decryptValue("dUV8RRZFakYVTyUgL3AAZhVmCGwccw4gAkgAUh0gEmlVYBA9Yj8=", "UEXriJ55");
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.variant) {
            case 0:
                // The entity must match the variant; a FileItem given to variant 0 fails here with
                // ClassCastException.
                statement.bindLong(1, ((FileInfo) entity).id);
                return;
            default:
                statement.bindLong(1, ((FileItem) entity).id);
                return;
        }
    }
}
