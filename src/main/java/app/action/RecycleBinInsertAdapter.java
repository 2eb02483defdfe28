package app.action;

import androidx.room.EntityInsertAdapter;
import ads.request.StringDecoder;
import androidx.sqlite.SQLiteStatement;
import fileops.delete.RecycleBinItem;

public final class RecycleBinInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public final String createQuery() {
        String decodeString = StringDecoder.decodeString("", "");
        return decodeString;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object object) {
        RecycleBinItem item = (RecycleBinItem) object;
        statement.bindLong(1, item.id);
        if (item.type != null) {
            statement.bindText(2, item.type);
        }else {
            statement.bindNull(2);
        }
        if (item.path != null) {
            statement.bindText(3, item.path);
        } else {
            statement.bindNull(3);
        }
        if (item.originalPath != null) {
            statement.bindText(4, item.originalPath);
        } else {
            statement.bindNull(4);
        }
        if (item.originalName != null) {
            statement.bindText(5, item.originalName);
        } else {
            statement.bindNull(5);
        }
        if (item.size != null) {
            statement.bindText(6, item.size);
        } else {
            statement.bindNull(6);
        }
        if (item.createdAt != null) {
            statement.bindText(7, item.createdAt);
        } else {
            statement.bindNull(7);
        }
        statement.bindLong(8, item.modifiedDate);
        statement.bindLong(9, item.fileSize);
        statement.bindLong(10, item.trashedDate);
        if (item.originalDir != null) {
            statement.bindText(11, item.originalDir);
        } else {
            statement.bindNull(11);
        }
        statement.bindLong(12, item.deleteFile ? 1 : 0);
        statement.bindLong(13, item.deleteFolderCount);
        if (item.extra != null) {
            statement.bindText(14, item.extra);
        } else {
            statement.bindNull(14);
        }
        statement.bindLong(15, item.keyBackColor ? 1 : 0);
        if (item.newFileName != null) {
            statement.bindText(16, item.newFileName);
        } else {
            statement.bindNull(16);
        }
        statement.bindLong(17, item.chooseFolderToggled ? 1 : 0);
        statement.bindLong(18, item.numberFile);
        statement.bindLong(19, item.parentId);
        statement.bindLong(20, item.level);
        statement.bindLong(21, item.readingBookMark);
        if (item.metadataTitle != null) {
            statement.bindText(22, item.metadataTitle);
        } else {
            statement.bindNull(22);
        }
        if (item.metadataLabel != null) {
            statement.bindText(23, item.metadataLabel);
        } else {
            statement.bindNull(23);
        }
        if (item.metadataDate != null) {
            statement.bindText(24, item.metadataDate);
        } else {
            statement.bindNull(24);
        }
        if (item.totalPage != null) {
            statement.bindText(25, item.totalPage);
        } else {
            statement.bindNull(25);
        }
        statement.bindLong(26, item.encryptedType);
        statement.bindLong(27, item.maxPageUpdate);
        statement.bindLong(28, item.currentPage);
        statement.bindLong(29, item.saveState);
        statement.bindLong(30, item.existPassword ? 1 : 0);
        statement.bindLong(31, item.enableRecovery ? 1 : 0);
        statement.bindLong(32, item.replacePdfSettings ? 1 : 0);
        statement.bindLong(33, item.readingPdfSettings ? 1 : 0);

    }

    public RecycleBinInsertAdapter() {
        super();
    }
}
