/*
 * Supplies an insert statement and binds an entity's fields to its numbered parameters. Variant 0
 * writes FileInfo folder rows with 27 parameters; any other variant writes FileItem file rows with
 * 29. The EntityInsertAdapter base asks createQuery for the SQL and calls bind once per entity.
 * The parameter order in bind must therefore match the column order in that statement.
 * FolderDaoImpl creates it with variant 0, and ReplaceFoldersTask uses it to insert a whole list.
 */
package app.notes;

import app.entity.FileInfo;
import ads.request.StringDecoder.ContextHelper;
import androidx.room.EntityInsertAdapter;
import app.pdffiles.FileItem;
import androidx.sqlite.SQLiteStatement;

public final class FolderInsertBinder extends EntityInsertAdapter<Object> {
    // 0 binds folder rows, any other value binds file rows
    public final int variant;

    public FolderInsertBinder(int i) {
        variant = i;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            // The statement text and the bind order below form a pair; adding, removing or moving
            // a column means changing both together.
            case 0:
                return ContextHelper.decryptValue("eE5jRRBUak8VIDpFH0wlQw8gKE4tT05gCW8_ZDZyM2ZYbFVzIiBiYC5kCCwvZAV0L2BNYBdhA2UPLDNwMnQEYB1gQmUhZSR0JywIcipjAW4-RAB0HGBCYAtlP2UnZQhUWG1VYG5gOWk9ZQgsL2MWZSt0BFQQbQtgQ2AwaDpsCEZebFRlMEMldSl0CCwvYwxpJmQnaRVlLW8abidgf2ADdFllQlM2cgVuImBEYCB0DGU4UxVyLXcBYENgPHQ7ZR5TRXJkaDBlL2BrYAd0J2UWUz5yIGwVYEJgAHQ7ZSFCA29dT15lIiwqbzNoDXINbwtsHncOYFVgAXQHZSFCPG8AVFlyVWUiLCpvM2gNcg1vC2wMbxRyGSwObxtoNnIabhhPX2VQLCJvPmgiciFuO1QTbyosAW8NaAtyJm4nVDtyCWVRLFBvNmgvcg5uHEYgdRZgZmAOdBFlHEwAbjRPPWUMLFFvRGgncgZvKWc8dyBgSGAldAllC0wBbghUO3I2ZQwsUW9EaCdyBm8pZy5vOnIEKWpWIEwsRT0gR24mbD9pCigOLBAwayx1LHgsVyxwLFssdSxeLEYsUSxQLGwsbCxTLA4sDyx9LHUseCxXLHAsWyx1LF4sRixRLFAp",
                        "oSSl0N3D");
            default:
                return ContextHelper.decryptValue("ME47RTtUTU8rID5FG0wEQzMgL042T1pgIGQFXyJpI2UKYEgoCWkJYFVgCGE_ZSUsFmYHdg1yE3Q1YE9gImE5bwtpHGUtYRllGSwMbiptIGBaYBZhBWUaLDBwAnQsYGNgC2ULZQd0DSwZcgljLm4xRBd0A2BOYAlpKmUDLCR1P2QYdA1BHWBBYBZ0BGU5UzFyOW4DYE5gFXQ4ZRFTMHIbdxZgRGAGdAVlC1MYch9oN2UTYEpgDXQSZSJTF3IFbCNgVWAHdAFlH0IWbwBPJWUlLBZvEmgHcjhvP2w3dytgY2AWdABlG0ICbxVUBHIuZSUsFm8SaAdyOG8_bCVvMXIvLBlvHGgMciRuDU8CZSssJW8CaANyK24OVCdvAywkbztoHHIhbh1UBXIcZQwsK28xaBNyL24WRhV1ImBPYCt0J2ULTAduDk8DZRksDG8_aCByOm8IZzZ3FWB8YAx0LGU9TBZuD1QBcghlGSwMbz9oIHI6bwhnJG8PcjAsA2QhbCp0HGQILAlkCGwcdAlkH2koZRYpRlYjTC9FAyBLbjFsI2kfKFcsSTBELEYsUyx0LHosSSxZLF0sRSxvLFwseyxwLEYsVyxWLFIsRixTLHQseixJLFksXSxFLG8sXCx7LHAp",
                        "RFPFPcDO");
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.variant) {
            case 0:
                // The cast is unchecked, so a FileItem given to variant 0 throws
                // ClassCastException before anything is bound.
                FileInfo fileInfo = (FileInfo) entity;
                // The id is always bound from the object as given, so whatever id the FileInfo
                // carries, including 0, goes into slot 1.
                statement.bindLong(1, fileInfo.id);
                statement.bindLong(2, fileInfo.folderId);
                String name = fileInfo.name;
                // A null text field is stored as SQL NULL rather than passed to bindText. Slots 3,
                // 4 and 12 to 15 all follow this pattern.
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
                // Slots 5 to 11 take the numeric fields in this fixed order, each through
                // bindLong.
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
                // Booleans are stored as 1 or 0: a starred folder binds 1 at slot 16 and an
                // unstarred one binds 0. Slots 17 to 19 work the same way.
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
                // Returning here keeps the folder case from running on into the file-row bindings.
                return;
            default:
                // As with variant 0, the cast fails for a FileInfo passed to a non-zero variant.
                FileItem fileItem = (FileItem) entity;
                statement.bindLong(1, fileItem.id);
                // The folder id is read through getFolderId() while the other fields are read
                // directly.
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
                // getThumbnailPath() is called twice, once for the null test and once for the
                // value, so both calls must give the same result for the binding to be consistent.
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
                // favorite is bound as its numeric value, not mapped to 1 or 0 like the three
                // flags that follow.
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
                // Slots 20 to 29 hold the remaining numeric fields in order; the statement needs
                // exactly 29 placeholders to match.
                statement.bindLong(26, fileItem.readCount);
                statement.bindLong(27, fileItem.lastReadAt);
                statement.bindLong(28, fileItem.addedAt);
                statement.bindLong(29, fileItem.duration);
                return;
        }
    }
}
