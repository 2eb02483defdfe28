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
            ArrayList arrayList = new ArrayList();
            while (sqlStatement.step()) {
                RecycleBinItem helveticaStandard = new RecycleBinItem();
                helveticaStandard.id = sqlStatement.getLong(columnIndexOrThrow);
                helveticaStandard.type = sqlStatement.isNull(columnIndexOrThrow2) ? null : sqlStatement.getText(columnIndexOrThrow2);
                helveticaStandard.path = sqlStatement.isNull(columnIndexOrThrow3) ? null : sqlStatement.getText(columnIndexOrThrow3);
                helveticaStandard.originalPath = sqlStatement.isNull(columnIndexOrThrow4) ? null : sqlStatement.getText(columnIndexOrThrow4);
                helveticaStandard.originalName = sqlStatement.isNull(columnIndexOrThrow5) ? null : sqlStatement.getText(columnIndexOrThrow5);
                helveticaStandard.size = sqlStatement.isNull(columnIndexOrThrow6) ? null : sqlStatement.getText(columnIndexOrThrow6);
                helveticaStandard.createdAt = sqlStatement.isNull(columnIndexOrThrow7) ? null : sqlStatement.getText(columnIndexOrThrow7);
                helveticaStandard.modifiedDate = sqlStatement.getLong(columnIndexOrThrow8);
                helveticaStandard.fileSize = sqlStatement.getLong(columnIndexOrThrow9);
                helveticaStandard.trashedDate = sqlStatement.getLong(columnIndexOrThrow10);
                helveticaStandard.originalDir = sqlStatement.isNull(columnIndexOrThrow11) ? null : sqlStatement.getText(columnIndexOrThrow11);
                helveticaStandard.deleteFile = ((int) sqlStatement.getLong(columnIndexOrThrow12)) != 0;
                helveticaStandard.deleteFolderCount = (int) sqlStatement.getLong(columnIndexOrThrow13);
                helveticaStandard.extra = sqlStatement.isNull(columnIndexOrThrow14) ? null : sqlStatement.getText(columnIndexOrThrow14);
                helveticaStandard.keyBackColor = ((int) sqlStatement.getLong(columnIndexOrThrow15)) != 0;
                helveticaStandard.newFileName = sqlStatement.isNull(columnIndexOrThrow16) ? null : sqlStatement.getText(columnIndexOrThrow16);
                helveticaStandard.chooseFolderToggled = ((int) sqlStatement.getLong(columnIndexOrThrow17)) != 0;
                helveticaStandard.numberFile = (int) sqlStatement.getLong(columnIndexOrThrow18);
                helveticaStandard.parentId = sqlStatement.getLong(columnIndexOrThrow19);
                helveticaStandard.level = (int) sqlStatement.getLong(columnIndexOrThrow20);
                helveticaStandard.readingBookMark = sqlStatement.getLong(columnIndexOrThrow21);
                helveticaStandard.metadataTitle = sqlStatement.isNull(columnIndexOrThrow22) ? null : sqlStatement.getText(columnIndexOrThrow22);
                helveticaStandard.metadataLabel = sqlStatement.isNull(columnIndexOrThrow23) ? null : sqlStatement.getText(columnIndexOrThrow23);
                helveticaStandard.metadataDate = sqlStatement.isNull(columnIndexOrThrow24) ? null : sqlStatement.getText(columnIndexOrThrow24);
                helveticaStandard.totalPage = sqlStatement.isNull(columnIndexOrThrow25) ? null : sqlStatement.getText(columnIndexOrThrow25);
                helveticaStandard.encryptedType = (int) sqlStatement.getLong(columnIndexOrThrow26);
                helveticaStandard.maxPageUpdate = (int) sqlStatement.getLong(columnIndexOrThrow27);
                helveticaStandard.currentPage = (int) sqlStatement.getLong(columnIndexOrThrow28);
                helveticaStandard.saveState = (int) sqlStatement.getLong(columnIndexOrThrow29);
                helveticaStandard.existPassword = ((int) sqlStatement.getLong(columnIndexOrThrow30)) != 0;
                helveticaStandard.enableRecovery = ((int) sqlStatement.getLong(columnIndexOrThrow31)) != 0;
                helveticaStandard.replacePdfSettings = ((int) sqlStatement.getLong(columnIndexOrThrow32)) != 0;
                helveticaStandard.readingPdfSettings = ((int) sqlStatement.getLong(columnIndexOrThrow33)) != 0;
                arrayList.add(helveticaStandard);
            }
            return arrayList;
        } finally {
            sqlStatement.close();
        }
    }
}
