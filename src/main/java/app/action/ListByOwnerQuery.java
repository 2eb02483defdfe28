package app.action;

import ads.request.StringDecoder;
import androidx.room.util.SQLiteStatementUtil;
import app.function.Callback;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import fileops.delete.RecycleBinItem;

import java.util.ArrayList;

public final class ListByOwnerQuery implements Callback {
    public final long ownerId;

    public ListByOwnerQuery(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public final Object invoke(Object object) {
        SQLiteConnection connection = (SQLiteConnection) object;
        SQLiteStatement sqlStatement = connection.prepare(StringDecoder.decodeString("", ""));
        try {
            sqlStatement.bindLong(1, this.ownerId);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            String decodeString = StringDecoder.decodeString("", "");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, decodeString);
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            ArrayList items = new ArrayList();
            while (sqlStatement.step()) {
                RecycleBinItem item = new RecycleBinItem();
                item.id = sqlStatement.getLong(columnIndexOrThrow);
                item.type = sqlStatement.isNull(columnIndexOrThrow2) ? null : sqlStatement.getText(columnIndexOrThrow2);
                item.path = sqlStatement.isNull(columnIndexOrThrow3) ? null : sqlStatement.getText(columnIndexOrThrow3);
                item.originalPath = sqlStatement.isNull(columnIndexOrThrow4) ? null : sqlStatement.getText(columnIndexOrThrow4);
                item.originalName = sqlStatement.isNull(columnIndexOrThrow5) ? null : sqlStatement.getText(columnIndexOrThrow5);
                item.size = sqlStatement.isNull(columnIndexOrThrow6) ? null : sqlStatement.getText(columnIndexOrThrow6);
                item.createdAt = sqlStatement.isNull(columnIndexOrThrow7) ? null : sqlStatement.getText(columnIndexOrThrow7);
                item.modifiedDate = sqlStatement.getLong(columnIndexOrThrow8);
                item.fileSize = sqlStatement.getLong(columnIndexOrThrow9);
                item.trashedDate = sqlStatement.getLong(columnIndexOrThrow10);
                item.originalDir = sqlStatement.isNull(columnIndexOrThrow11) ? null : sqlStatement.getText(columnIndexOrThrow11);
                item.deleteFile = ((int) sqlStatement.getLong(columnIndexOrThrow12)) != 0;
                item.deleteFolderCount = (int) sqlStatement.getLong(columnIndexOrThrow13);
                item.extra = sqlStatement.isNull(columnIndexOrThrow14) ? null : sqlStatement.getText(columnIndexOrThrow14);
                item.keyBackColor = ((int) sqlStatement.getLong(columnIndexOrThrow15)) != 0;
                item.newFileName = sqlStatement.isNull(columnIndexOrThrow16) ? null : sqlStatement.getText(columnIndexOrThrow16);
                item.chooseFolderToggled = ((int) sqlStatement.getLong(columnIndexOrThrow17)) != 0;
                item.numberFile = (int) sqlStatement.getLong(columnIndexOrThrow18);
                item.parentId = sqlStatement.getLong(columnIndexOrThrow19);
                item.level = (int) sqlStatement.getLong(columnIndexOrThrow20);
                item.readingBookMark = sqlStatement.getLong(columnIndexOrThrow21);
                item.metadataTitle = sqlStatement.isNull(columnIndexOrThrow22) ? null : sqlStatement.getText(columnIndexOrThrow22);
                item.metadataLabel = sqlStatement.isNull(columnIndexOrThrow23) ? null : sqlStatement.getText(columnIndexOrThrow23);
                item.metadataDate = sqlStatement.isNull(columnIndexOrThrow24) ? null : sqlStatement.getText(columnIndexOrThrow24);
                item.totalPage = sqlStatement.isNull(columnIndexOrThrow25) ? null : sqlStatement.getText(columnIndexOrThrow25);
                item.encryptedType = (int) sqlStatement.getLong(columnIndexOrThrow26);
                item.maxPageUpdate = (int) sqlStatement.getLong(columnIndexOrThrow27);
                item.currentPage = (int) sqlStatement.getLong(columnIndexOrThrow28);
                item.saveState = (int) sqlStatement.getLong(columnIndexOrThrow29);
                item.existPassword = ((int) sqlStatement.getLong(columnIndexOrThrow30)) != 0;
                item.enableRecovery = ((int) sqlStatement.getLong(columnIndexOrThrow31)) != 0;
                item.replacePdfSettings = ((int) sqlStatement.getLong(columnIndexOrThrow32)) != 0;
                item.readingPdfSettings = ((int) sqlStatement.getLong(columnIndexOrThrow33)) != 0;
                items.add(item);
            }
            return items;
        } finally {
            sqlStatement.close();
        }
    }
}
