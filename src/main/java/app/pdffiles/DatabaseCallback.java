package app.pdffiles;

import roomdb.OpenDelegate;

import ads.request.StringDecoder.AdHelpers;

import app.sqlite.SqlConnection;

import sqlutil.SqlHelper;

import dbschema.SchemaHelper;
import dbschema.TableSchema;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pdf.reader.pdfviewer.pdfeditor.db.AppDataBase_Impl;

public final class DatabaseCallback extends OpenDelegate {
    public final AppDataBase_Impl database;

    public DatabaseCallback(AppDataBase_Impl database, String n, String n1) {
        super(1, n, n1);
        this.database = database;
    }

    @Override
    public void createAllTables(final SqlConnection connection) {
        SqlHelper.executeSql(connection, AdHelpers.decodeString("",
                ""));
        SqlHelper.executeSql(connection, AdHelpers.decodeString("",
                ""));
        SqlHelper.executeSql(connection, AdHelpers.decodeString("",
                ""));
    }

    @Override
    public void dropAllTables(final SqlConnection connection) {
        SqlHelper.executeSql(connection, AdHelpers.decodeString("",
                ""));
    }

    @Override
    public void onCreate(final SqlConnection connection) {
    }

    @Override
    public void onOpen(final SqlConnection connection) {
        database.internalInitInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(final SqlConnection connection) {
    }

    @Override
    public void onPostMigrate(final SqlConnection connection) {
        SchemaHelper.verifyIndexes(connection);
    }

    @Override
    public ValidationResult onValidateSchema(final SqlConnection connection) {
        final Map<String, TableSchema.ColumnSchema> aColumnSchema = new HashMap<String, TableSchema.ColumnSchema>(29);
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(1, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        aColumnSchema.put(AdHelpers.decodeString("", ""), new TableSchema.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1));
        final Set aForeignKey = new HashSet<>(0);
        final Set aIndex = new HashSet<>(0);
        final TableSchema aTableInfo = new TableSchema(AdHelpers.decodeString("", ""), aColumnSchema, aForeignKey, aIndex);
        final TableSchema aRead = TableSchema.read(connection, AdHelpers.decodeString("", ""));
        if (!aTableInfo.equals(aRead)) {
            return new ValidationResult(false, AdHelpers.decodeString("",
            "") + aTableInfo + AdHelpers.decodeString("", "") + aRead);
        }
        return new ValidationResult(true, null);
    }
}
