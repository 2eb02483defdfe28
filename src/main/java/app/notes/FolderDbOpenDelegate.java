package app.notes;

import java.util.HashMap;
import java.util.HashSet;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase_Impl;
import ads.request.StringDecoder;

public final class FolderDbOpenDelegate extends R1.o_2 {
    public final FolderDataBase_Impl db;

    public FolderDbOpenDelegate(FolderDataBase_Impl folderDataBase_Impl, String identityHash, String legacyHash) {
        super(1, identityHash, legacyHash);
        this.db = folderDataBase_Impl;
    }

    @Override
    public final void a(Z1.a_2 connection) {
        F7.i_2.l(connection, StringDecoder.decodeString("", ""));
        F7.i_2.l(connection, StringDecoder.decodeString("", ""));
        F7.i_2.l(connection, StringDecoder.decodeString("", ""));
    }

    @Override
    public final void b(Z1.a_2 connection) {
        F7.i_2.l(connection, StringDecoder.decodeString("", ""));
    }

    @Override
    public final void c(Z1.a_2 connection) {
    }

    @Override
    public final void d(Z1.a_2 connection) {
        this.db.onConnectionOpened(connection);
    }

    @Override
    public final void e(Z1.a_2 connection) {
    }

    @Override
    public final void f(Z1.a_2 connection) {
        X1.b_2.a(connection);
    }

    // Compares the expected table layout with the one found in the database.
    @Override
    public final R1.o_2.a_2 g(Z1.a_2 connection) {
        HashMap columns = new HashMap(27);
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(1, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, false, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        columns.put(StringDecoder.decodeString("", ""), new X1.h_2.a_2(0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null, true, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        X1.h_2 tableInfo = new X1.h_2(StringDecoder.decodeString("", ""), columns, foreignKeys, indices);
        X1.h_2 existingTableInfo = X1.h_2.a(connection, StringDecoder.decodeString("", ""));
        if (tableInfo.equals(existingTableInfo)) {
            return new R1.o_2.a_2(true, null);
        }
        return new R1.o_2.a_2(false, StringDecoder.decodeString("", "") + tableInfo + StringDecoder.decodeString("", "") + existingTableInfo);
    }
}
