package app.action;

import ads.request.StringDecoder;
import app.data.PdfHelper;
import app.function.Callback;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;
import fileops.delete.RecycleBinItem;

import java.util.ArrayList;

public final class ListByOwnerQuery implements Callback {
    public final long ownerId;

    public ListByOwnerQuery(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public final Object invoke(Object object) {
        SqlConnection connection = (SqlConnection) object;
        SqlStatement sqlStatement = connection.prepare(StringDecoder.decodeString("", ""));
        try {
            sqlStatement.bindLong(1, this.ownerId);
            int columnIndexOrThrow = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow2 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow3 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow4 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow5 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow6 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow7 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow8 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow9 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow10 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow11 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow12 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow13 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow14 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow15 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow16 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow17 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow18 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow19 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow20 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow21 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow22 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow23 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow24 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            String decodeString = StringDecoder.decodeString("", "");
            int columnIndexOrThrow25 = PdfHelper.getColumnIndexOrThrow(sqlStatement, decodeString);
            int columnIndexOrThrow26 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow27 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow28 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow29 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow30 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow31 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow32 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            int columnIndexOrThrow33 = PdfHelper.getColumnIndexOrThrow(sqlStatement, StringDecoder.decodeString("", ""));
            ArrayList arrayList = new ArrayList();
            while (sqlStatement.hasRow()) {
                RecycleBinItem helveticaStandard = new RecycleBinItem();
                helveticaStandard.id = sqlStatement.getLong(columnIndexOrThrow);
                helveticaStandard.type = sqlStatement.isNull(columnIndexOrThrow2) ? null : sqlStatement.getString(columnIndexOrThrow2);
                helveticaStandard.path = sqlStatement.isNull(columnIndexOrThrow3) ? null : sqlStatement.getString(columnIndexOrThrow3);
                helveticaStandard.originalPath = sqlStatement.isNull(columnIndexOrThrow4) ? null : sqlStatement.getString(columnIndexOrThrow4);
                helveticaStandard.originalName = sqlStatement.isNull(columnIndexOrThrow5) ? null : sqlStatement.getString(columnIndexOrThrow5);
                helveticaStandard.size = sqlStatement.isNull(columnIndexOrThrow6) ? null : sqlStatement.getString(columnIndexOrThrow6);
                helveticaStandard.createdAt = sqlStatement.isNull(columnIndexOrThrow7) ? null : sqlStatement.getString(columnIndexOrThrow7);
                helveticaStandard.modifiedDate = sqlStatement.getLong(columnIndexOrThrow8);
                helveticaStandard.fileSize = sqlStatement.getLong(columnIndexOrThrow9);
                helveticaStandard.trashedDate = sqlStatement.getLong(columnIndexOrThrow10);
                helveticaStandard.originalDir = sqlStatement.isNull(columnIndexOrThrow11) ? null : sqlStatement.getString(columnIndexOrThrow11);
                helveticaStandard.deleteFile = ((int) sqlStatement.getLong(columnIndexOrThrow12)) != 0;
                helveticaStandard.deleteFolderCount = (int) sqlStatement.getLong(columnIndexOrThrow13);
                helveticaStandard.extra = sqlStatement.isNull(columnIndexOrThrow14) ? null : sqlStatement.getString(columnIndexOrThrow14);
                helveticaStandard.keyBackColor = ((int) sqlStatement.getLong(columnIndexOrThrow15)) != 0;
                helveticaStandard.newFileName = sqlStatement.isNull(columnIndexOrThrow16) ? null : sqlStatement.getString(columnIndexOrThrow16);
                helveticaStandard.chooseFolderToggled = ((int) sqlStatement.getLong(columnIndexOrThrow17)) != 0;
                helveticaStandard.numberFile = (int) sqlStatement.getLong(columnIndexOrThrow18);
                helveticaStandard.parentId = sqlStatement.getLong(columnIndexOrThrow19);
                helveticaStandard.level = (int) sqlStatement.getLong(columnIndexOrThrow20);
                helveticaStandard.readingBookMark = sqlStatement.getLong(columnIndexOrThrow21);
                helveticaStandard.metadataTitle = sqlStatement.isNull(columnIndexOrThrow22) ? null : sqlStatement.getString(columnIndexOrThrow22);
                helveticaStandard.metadataLabel = sqlStatement.isNull(columnIndexOrThrow23) ? null : sqlStatement.getString(columnIndexOrThrow23);
                helveticaStandard.metadataDate = sqlStatement.isNull(columnIndexOrThrow24) ? null : sqlStatement.getString(columnIndexOrThrow24);
                helveticaStandard.totalPage = sqlStatement.isNull(columnIndexOrThrow25) ? null : sqlStatement.getString(columnIndexOrThrow25);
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
