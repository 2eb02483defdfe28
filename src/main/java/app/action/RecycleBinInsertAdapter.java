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
        RecycleBinItem helveticaStandard = (RecycleBinItem) object;
        statement.bindLong(1, helveticaStandard.id);
        if (helveticaStandard.type != null) {
            statement.bindText(2, helveticaStandard.type);
        }else {
            statement.bindNull(2);
        }
        if (helveticaStandard.path != null) {
            statement.bindText(3, helveticaStandard.path);
        } else {
            statement.bindNull(3);
        }
        if (helveticaStandard.originalPath != null) {
            statement.bindText(4, helveticaStandard.originalPath);
        } else {
            statement.bindNull(4);
        }
        if (helveticaStandard.originalName != null) {
            statement.bindText(5, helveticaStandard.originalName);
        } else {
            statement.bindNull(5);
        }
        if (helveticaStandard.size != null) {
            statement.bindText(6, helveticaStandard.size);
        } else {
            statement.bindNull(6);
        }
        if (helveticaStandard.createdAt != null) {
            statement.bindText(7, helveticaStandard.createdAt);
        } else {
            statement.bindNull(7);
        }
        statement.bindLong(8, helveticaStandard.modifiedDate);
        statement.bindLong(9, helveticaStandard.fileSize);
        statement.bindLong(10, helveticaStandard.trashedDate);
        if (helveticaStandard.originalDir != null) {
            statement.bindText(11, helveticaStandard.originalDir);
        } else {
            statement.bindNull(11);
        }
        statement.bindLong(12, helveticaStandard.deleteFile ? 1 : 0);
        statement.bindLong(13, helveticaStandard.deleteFolderCount);
        if (helveticaStandard.extra != null) {
            statement.bindText(14, helveticaStandard.extra);
        } else {
            statement.bindNull(14);
        }
        statement.bindLong(15, helveticaStandard.keyBackColor ? 1 : 0);
        if (helveticaStandard.newFileName != null) {
            statement.bindText(16, helveticaStandard.newFileName);
        } else {
            statement.bindNull(16);
        }
        statement.bindLong(17, helveticaStandard.chooseFolderToggled ? 1 : 0);
        statement.bindLong(18, helveticaStandard.numberFile);
        statement.bindLong(19, helveticaStandard.parentId);
        statement.bindLong(20, helveticaStandard.level);
        statement.bindLong(21, helveticaStandard.readingBookMark);
        if (helveticaStandard.metadataTitle != null) {
            statement.bindText(22, helveticaStandard.metadataTitle);
        } else {
            statement.bindNull(22);
        }
        if (helveticaStandard.metadataLabel != null) {
            statement.bindText(23, helveticaStandard.metadataLabel);
        } else {
            statement.bindNull(23);
        }
        if (helveticaStandard.metadataDate != null) {
            statement.bindText(24, helveticaStandard.metadataDate);
        } else {
            statement.bindNull(24);
        }
        if (helveticaStandard.totalPage != null) {
            statement.bindText(25, helveticaStandard.totalPage);
        } else {
            statement.bindNull(25);
        }
        statement.bindLong(26, helveticaStandard.encryptedType);
        statement.bindLong(27, helveticaStandard.maxPageUpdate);
        statement.bindLong(28, helveticaStandard.currentPage);
        statement.bindLong(29, helveticaStandard.saveState);
        statement.bindLong(30, helveticaStandard.existPassword ? 1 : 0);
        statement.bindLong(31, helveticaStandard.enableRecovery ? 1 : 0);
        statement.bindLong(32, helveticaStandard.replacePdfSettings ? 1 : 0);
        statement.bindLong(33, helveticaStandard.readingPdfSettings ? 1 : 0);

    }

    public RecycleBinInsertAdapter() {
        super();
    }
}
