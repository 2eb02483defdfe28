package app.action;

import ads.request.StringDecoder.AdHelpers;
import app.database.OpenDelegate;
import app.pdfviewer.ViewUtils;
import app.schema.SchemaHelper;
import app.schema.TableInfo;
import app.sqlite.SqlConnection;

import java.util.HashMap;
import java.util.HashSet;

import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase_Impl;

public final class RecycleBinDatabaseCallback extends OpenDelegate {
   public final RecycleBinDataBase_Impl database;

   public RecycleBinDatabaseCallback(RecycleBinDataBase_Impl database, String identityHash, String legacyHash) {
      super(1, identityHash, legacyHash);
      this.database = database;
   }

   @Override
   public final void createAllTables(SqlConnection connection) {
      ViewUtils.executeSql(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
      ViewUtils.executeSql(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
      ViewUtils.executeSql(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
   }

   @Override
   public final void dropAllTables(SqlConnection connection) {
      ViewUtils.executeSql(
         connection, AdHelpers.decodeString("", "")
      );
   }

   @Override
   public final void onCreate(SqlConnection connection) {
   }

   @Override
   public final void onOpen(SqlConnection connection) {
      int state = RecycleBinDataBase_Impl.openState;
      this.database.handleOpen(connection);
   }

   @Override
   public final void onPreMigrate(SqlConnection connection) {
   }

   @Override
   public final void onPostMigrate(SqlConnection connection) {
      SchemaHelper.createAllTables(connection);
   }

   // Compares the expected table layout with the one read from the open connection.
   @Override
   public final OpenDelegate.ValidationResult onValidateSchema(SqlConnection connection) {
      HashMap columns = new HashMap(33);
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(1, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, false, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.ColumnSchema(
            0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), null, true, 1
         )
      );
      HashSet foreignKeys = new HashSet(0);
      HashSet indices = new HashSet(0);
      TableInfo expected = new TableInfo(AdHelpers.decodeString("", ""), columns, foreignKeys, indices);
      TableInfo existing = TableInfo.read(connection, AdHelpers.decodeString("", ""));
      if (!expected.equals(existing)) {
         return new OpenDelegate.ValidationResult(
            false,
            AdHelpers.decodeString(
               "",
               ""
            )
            + expected
            + AdHelpers.decodeString("", "")
            + existing
         );
      } else {
         return new OpenDelegate.ValidationResult(true, null);
      }
   }
}
