package app.notes;

import java.util.HashMap;
import java.util.HashSet;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase_Impl;
import ads.request.StringDecoder;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class FolderDbOpenDelegate extends RoomOpenDelegate {
    public final FolderDataBase_Impl db;

    public FolderDbOpenDelegate(FolderDataBase_Impl folderDataBase_Impl, String identityHash, String legacyHash) {
        super(1, identityHash, legacyHash);
        this.db = folderDataBase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, StringDecoder.decodeString("", ""));
        SQLite.execSQL(connection, StringDecoder.decodeString("", ""));
        SQLite.execSQL(connection, StringDecoder.decodeString("", ""));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, StringDecoder.decodeString("", ""));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        this.db.onConnectionOpened(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares the expected table layout with the one found in the database.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(27);
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 1, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), false, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        columns.put(StringDecoder.decodeString("", ""), new TableInfo.Column(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo(StringDecoder.decodeString("", ""), columns, foreignKeys, indices);
        TableInfo existingTableInfo = TableInfo.read(connection, StringDecoder.decodeString("", ""));
        if (tableInfo.equals(existingTableInfo)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, StringDecoder.decodeString("", "") + tableInfo + StringDecoder.decodeString("", "") + existingTableInfo);
    }
}
