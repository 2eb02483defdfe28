package app.dispatch3;

import ads.request.StringDecoder.AdHelpers;

import app.data.PdfHelper;
import app.function.Callback;
import app.pdffiles.FileItem;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

import com.inmobi.media.Og;
import com.inmobi.media.gi;
import com.inmobi.media.oi;

import java.util.ArrayList;

public final class CursorReader implements Callback {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Og.a((String) obj);
            case 1:
                return gi.c((oi) obj);
            default:
                SqlStatement prepare = ((SqlConnection) obj).prepare(AdHelpers.decodeString("", ""));
                try {
                    int columnIndexOrThrow = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow2 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow3 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow4 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow5 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow6 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow7 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow8 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow9 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow10 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow11 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow12 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow13 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow14 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow15 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow16 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow17 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow18 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow19 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow20 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow21 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow22 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow23 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow24 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow25 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow26 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow27 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow28 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    int columnIndexOrThrow29 = PdfHelper.getColumnIndexOrThrow(prepare, AdHelpers.decodeString("", ""));
                    ArrayList arrayList = new ArrayList();
                    while (prepare.hasRow()) {
                        FileItem fileItem = new FileItem();
                        fileItem.id = prepare.getLong(columnIndexOrThrow);
                        fileItem.createdAt = prepare.getLong(columnIndexOrThrow2);
                        fileItem.type = (int) prepare.getLong(columnIndexOrThrow3);
                        fileItem.size = prepare.getLong(columnIndexOrThrow4);
                        fileItem.name = prepare.isNull(columnIndexOrThrow5) ? null : prepare.getString(columnIndexOrThrow5);
                        fileItem.status = (int) prepare.getLong(columnIndexOrThrow6);
                        fileItem.path = prepare.isNull(columnIndexOrThrow7) ? null : prepare.getString(columnIndexOrThrow7);
                        fileItem.pageCount = (int) prepare.getLong(columnIndexOrThrow8);
                        fileItem.openedAt = prepare.getLong(columnIndexOrThrow9);
                        fileItem.modifiedAt = prepare.getLong(columnIndexOrThrow10);
                        fileItem.addedAt = prepare.getLong(columnIndexOrThrow11);
                        fileItem.extraText1 = prepare.isNull(columnIndexOrThrow12) ? null : prepare.getString(columnIndexOrThrow12);
                        fileItem.extraText2 = prepare.isNull(columnIndexOrThrow13) ? null : prepare.getString(columnIndexOrThrow13);
                        fileItem.extraText3 = prepare.isNull(columnIndexOrThrow14) ? null : prepare.getString(columnIndexOrThrow14);
                        fileItem.extraText4 = prepare.isNull(columnIndexOrThrow15) ? null : prepare.getString(columnIndexOrThrow15);
                        fileItem.extraFlag1 = ((int) prepare.getLong(columnIndexOrThrow16)) != 0;
                        fileItem.extraFlag2 = ((int) prepare.getLong(columnIndexOrThrow17)) != 0;
                        fileItem.extraFlag3 = ((int) prepare.getLong(columnIndexOrThrow18)) != 0;
                        fileItem.extraFlag4 = ((int) prepare.getLong(columnIndexOrThrow19)) != 0;
                        fileItem.extraCount1 = (int) prepare.getLong(columnIndexOrThrow20);
                        fileItem.extraCount2 = (int) prepare.getLong(columnIndexOrThrow21);
                        fileItem.extraCount3 = (int) prepare.getLong(columnIndexOrThrow22);
                        fileItem.extraCount4 = (int) prepare.getLong(columnIndexOrThrow23);
                        fileItem.extraTime1 = prepare.getLong(columnIndexOrThrow24);
                        fileItem.extraTime2 = prepare.getLong(columnIndexOrThrow25);
                        fileItem.extraTime3 = prepare.getLong(columnIndexOrThrow26);
                        fileItem.extraTime4 = prepare.getLong(columnIndexOrThrow27);
                        fileItem.sortOrder = (int) prepare.getLong(columnIndexOrThrow28);
                        fileItem.updatedAt = prepare.getLong(columnIndexOrThrow29);
                        arrayList.add(fileItem);
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
        }
    }

    public CursorReader(int kind) {
        this.kind = kind;
    }
}
