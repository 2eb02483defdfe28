package app.pdffiles;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import ads.request.StringDecoder.AdHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pdf.reader.pdfviewer.pdfeditor.db.AppDataBase_Impl;

public final class DatabaseCallback extends RoomOpenDelegate {
    public final AppDataBase_Impl database;

    public DatabaseCallback(AppDataBase_Impl database, String identityHash, String legacyIdentityHash) {
        super(1, identityHash, legacyIdentityHash);
        this.database = database;
    }

    @Override
    public void createAllTables(final SQLiteConnection connection) {
        SQLite.execSQL(connection, AdHelpers.decodeString("",
                ""));
        SQLite.execSQL(connection, AdHelpers.decodeString("",
                ""));
        SQLite.execSQL(connection, AdHelpers.decodeString("",
                ""));
    }

    @Override
    public void dropAllTables(final SQLiteConnection connection) {
        SQLite.execSQL(connection, AdHelpers.decodeString("",
                ""));
    }

    @Override
    public void onCreate(final SQLiteConnection connection) {
    }

    @Override
    public void onOpen(final SQLiteConnection connection) {
        database.handleOpen(connection); // Room's internalInitInvalidationTracker is protected outside the _Impl
    }

    @Override
    public void onPreMigrate(final SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public ValidationResult onValidateSchema(final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> aColumnSchema = new HashMap<String, TableInfo.Column>(29);
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 1, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1));
        final Set aForeignKey = new HashSet<>(0);
        final Set aIndex = new HashSet<>(0);
        final TableInfo aTableInfo = new TableInfo(AdHelpers.decodeString("", ""), aColumnSchema, aForeignKey, aIndex);
        final TableInfo aRead = TableInfo.read(connection, AdHelpers.decodeString("", ""));
        if (!aTableInfo.equals(aRead)) {
            return new ValidationResult(false, AdHelpers.decodeString("",
            "") + aTableInfo + AdHelpers.decodeString("", "") + aRead);
        }
        return new ValidationResult(true, null);
    }
}
