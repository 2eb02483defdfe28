/*
 * Supplies an update statement, binding every column of an entity followed by its id in the final
 * parameter. Variant 0 handles FileInfo folder rows with 28 parameters; any other variant handles
 * FileItem file rows with 30. The base class gets the SQL from createQuery and calls bind for each
 * entity. FolderDaoImpl builds one with variant 0.
 */
package app.notes;

import app.entity.FileInfo;
import ads.request.StringDecoder.ContextHelper;
import androidx.room.EntityDeleteOrUpdateAdapter;
import app.pdffiles.FileItem;
import androidx.sqlite.SQLiteStatement;

public final class FolderUpdateBinder extends EntityDeleteOrUpdateAdapter<Object> {
    // 0 binds folder rows, any other value binds file rows
    public final int variant;

    public FolderUpdateBinder(int i) {
        variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // The placeholders in this text must line up with the bind order below. The first
                // 27 slots follow the same order as the folder layout in FolderInsertBinder.
                return ContextHelper.decryptValue("ZFB0QRZFak8VIClCAFIwICpmDmwdZRxfD2kYZSJgWVN0VBBgK2QqIHogVywvZAV0L2BBPVk_QmAHYRllMSBEIA4sUHAjdCJgZz1IP2NgFmUpZQ90GSBTIFYsFHI0YxxuRURRdCdgaj1nP0RgK2UIZT5lBVQQbQtgST1UP31gCmlLZVAgfyB1LCdjGmUudAFUI20EYFk9Tj9FYBdoOGwdRl5sVGUwQyV1KXQIIHIgWywqYwlpFWQoaQVlN28kbg1gET0QP25gJXQvZRpTO3Irbi9gQT1ZP0JgBnQcZSNTDXJld19gYj1qP2tgB3QnZRZTPnI1aAtlC2BJPVQ_fWAWdFllQlM2cgtsK2BIPW8_SGAldAllC0IBbwVPGmUxIEQgDixQbzZoL3IFbwdsG3cLYGo9QT9VYAF0AWUGQj5vFVRZclVlIiB3IHgsCG87aAFyCG8ObD9vG3IJIEkgbiwZb0VoVXILbj5PKWUIIHIgWywqbxVoHHInbh1UA28xIEQgDixQbzZoL3IObhxUJ3IBZSogXCBGLA5vHWgRchhuDUZedUJgYj1qP2tgB3QnZRZMJW4GTxdlDiBUIEssMW8NaFRyfG8sZx53KGBIPW8_SGAldAllC0wBbg5UHHI0ZRkgDCAPLCJvPmgiciRvIWcibz9yASBEIFEgPkgxUhQgGWlVYBA9Yj8=",
                        "itQyShgc");
            default:
                return ContextHelper.decryptValue("ZFB0QRZFak8VIDpFH0wlQw8gAXAdZjFmH2wuczQgAUVlIFBpJmBqPWc_RGArYRBlKiBcIEYsDmYXdiRyPXQ3YBE9ED9uYCxhMW8aaTtlIGE-ZQEgRCBRLBZuKm0xYHI9ET8cYDJhLWUnIFUgcCwEcCt0CWBZPU4_WmA5ZTdlPHRRIA0gfSwqciJjDW47RAV0L2BBPVk_QmAFaTFlNCBvIA4sUHUyZCt0IkEcYG89RD9mYA50EWUcUwJyBG4xYHI9ET8cYC10ImU1UxxyG3cLYGo9QT9VYAF0HmU5UyByBmhDZVVgYj1qP2tgB3QnZRZTPnIgbBVgTj1WP2dgO3Q6ZUNCX28uTyRlJyBVIHAsBG8-aARyO28BbCJ3JGB0PXI_HWBfdCplOEIobwRUJ3IBZSogXCBGLA5vAmguchZvPWx3b0VyIiB3IHgsCG87aAFyA24VTxdlDiBLIHQsNG8maFRyeW42VD1vJyBVIHAsBG8-aARyMG4aVB5yLmU0IG8gDixQbzZoL3IObhxGIHUWYGo9QT9VYAF0HmU5TDtuNU9fZVAgfyB1LCdvHGgqcihvJGc1dxZgTj1WP2dgO3Q6ZUNMX24lVCJyImUIIHIgWywqbxVoHHIibxhnDW8hcjIgDCAPLCJkL2widA1kLyBZIHUsAWQcbAt0E2QfaTllMiAMIA8gFUgPUgIgCGkrYEQ9aj8=",
                        "vKTRk0JQ");
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        int currentVariant = variant;
        switch (currentVariant) {
            case 0:
                // The cast is unchecked, so an entity of the wrong type for the variant throws
                // ClassCastException before any binding.
                FileInfo fileInfo = (FileInfo) entity;
                // Slots 1 and 28 both read fileInfo.id, so the id column is rewritten with the
                // same value the row is matched by; for id 7, both slots hold 7.
                statement.bindLong(1, fileInfo.id);
                statement.bindLong(2, fileInfo.folderId);
                String name = fileInfo.name;
                // A null text field binds SQL NULL instead of reaching bindText; the same holds
                // for slots 4 and 12 to 15.
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                String path = fileInfo.path;
                if (path == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, path);
                }
                statement.bindLong(5, fileInfo.size);
                statement.bindLong(6, fileInfo.createdAt);
                statement.bindLong(7, fileInfo.modifiedAt);
                statement.bindLong(8, fileInfo.accessedAt);
                statement.bindLong(9, fileInfo.type);
                statement.bindLong(10, fileInfo.flags);
                statement.bindLong(11, fileInfo.color);
                String label = fileInfo.label;
                if (label == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, label);
                }
                String note = fileInfo.note;
                if (note == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, note);
                }
                String tag = fileInfo.tag;
                if (tag == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, tag);
                }
                String extra = fileInfo.extra;
                if (extra == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, extra);
                }
                // Booleans become 1 or 0: a hidden folder binds 1 at slot 18, a visible one binds
                // 0.
                statement.bindLong(16, (long) (fileInfo.isStarred ? 1 : 0));
                statement.bindLong(17, (long) (fileInfo.isLocked ? 1 : 0));
                statement.bindLong(18, (long) (fileInfo.isHidden ? 1 : 0));
                statement.bindLong(19, (long) (fileInfo.isDeleted ? 1 : 0));
                statement.bindLong(20, fileInfo.orderIndex);
                statement.bindLong(21, fileInfo.pageCount);
                statement.bindLong(22, fileInfo.lastOpenedAt);
                statement.bindLong(23, fileInfo.lastPage);
                statement.bindLong(24, fileInfo.rotation);
                statement.bindLong(25, fileInfo.zoomLevel);
                statement.bindLong(26, fileInfo.scrollY);
                statement.bindLong(27, fileInfo.readCount);
                // The id repeated as the last parameter selects the row to change. It must stay
                // last so it lines up with the statement's final placeholder.
                statement.bindLong(28, fileInfo.id);
                return;
            default:
                FileItem fileItem = (FileItem) entity;
                // For file rows, slot 1 and slot 30 both carry fileItem.id, so a row with id 12
                // binds 12 at both ends.
                statement.bindLong(1, fileItem.id);
                statement.bindLong(2, fileItem.getFolderId());
                statement.bindLong(3, fileItem.createdAt);
                statement.bindLong(4, fileItem.modifiedAt);
                String itemName = fileItem.name;
                if (itemName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, itemName);
                }
                statement.bindLong(6, fileItem.size);
                String itemPath = fileItem.path;
                if (itemPath == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, itemPath);
                }
                statement.bindLong(8, fileItem.pageCount);
                statement.bindLong(9, fileItem.lastOpenedAt);
                statement.bindLong(10, fileItem.flags);
                statement.bindLong(11, fileItem.color);
                // getThumbnailPath() is read once for the null test and again for the value, so
                // both reads must agree.
                if (fileItem.getThumbnailPath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, fileItem.getThumbnailPath());
                }
                String title = fileItem.title;
                if (title == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, title);
                }
                String author = fileItem.author;
                if (author == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, author);
                }
                String subject = fileItem.subject;
                if (subject == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, subject);
                }
                // favorite is bound as its numeric value rather than being mapped to 1 or 0 like
                // the flags in slots 17 to 19.
                statement.bindLong(16, (long) fileItem.favorite);
                statement.bindLong(17, (long) (fileItem.isLocked ? 1 : 0));
                statement.bindLong(18, (long) (fileItem.isHidden ? 1 : 0));
                statement.bindLong(19, (long) (fileItem.isArchived ? 1 : 0));
                statement.bindLong(20, fileItem.lastPage);
                statement.bindLong(21, fileItem.zoomLevel);
                statement.bindLong(22, fileItem.rotation);
                statement.bindLong(23, fileItem.viewMode);
                statement.bindLong(24, fileItem.scrollX);
                statement.bindLong(25, fileItem.scrollY);
                statement.bindLong(26, fileItem.readCount);
                statement.bindLong(27, fileItem.lastReadAt);
                statement.bindLong(28, fileItem.addedAt);
                statement.bindLong(29, fileItem.duration);
                // Slot 30 is the row selector; adding a column means moving this binding so it
                // stays on the last placeholder.
                statement.bindLong(30, fileItem.id);
                return;
        }
    }
}
