package app.action;

import ads.request.StringDecoder.AdHelpers;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase_Impl;

public final class RecycleBinDatabaseCallback extends RoomOpenDelegate {
   public final RecycleBinDataBase_Impl database;

   public RecycleBinDatabaseCallback(RecycleBinDataBase_Impl database, String identityHash, String legacyHash) {
      super(1, identityHash, legacyHash);
      this.database = database;
   }

   @Override
   public final void createAllTables(SQLiteConnection connection) {
      SQLite.execSQL(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
      SQLite.execSQL(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
      SQLite.execSQL(
         connection,
         AdHelpers.decodeString(
            "",
            ""
         )
      );
   }

   @Override
   public final void dropAllTables(SQLiteConnection connection) {
      SQLite.execSQL(
         connection, AdHelpers.decodeString("", "")
      );
   }

   @Override
   public final void onCreate(SQLiteConnection connection) {
   }

   @Override
   public final void onOpen(SQLiteConnection connection) {
      int state = RecycleBinDataBase_Impl.openState;
      this.database.handleOpen(connection);
   }

   @Override
   public final void onPreMigrate(SQLiteConnection connection) {
   }

   @Override
   public final void onPostMigrate(SQLiteConnection connection) {
      DBUtil.dropFtsSyncTriggers(connection);
   }

   // Compares the expected table layout with the one read from the open connection.
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      HashMap columns = new HashMap(33);
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 1, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1)
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), false, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      columns.put(
         AdHelpers.decodeString("", ""),
         new TableInfo.Column(
            AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), true, 0, null, 1
         )
      );
      HashSet foreignKeys = new HashSet(0);
      HashSet indices = new HashSet(0);
      TableInfo expected = new TableInfo(AdHelpers.decodeString("", ""), columns, foreignKeys, indices);
      TableInfo existing = TableInfo.read(connection, AdHelpers.decodeString("", ""));
      if (!expected.equals(existing)) {
         return new RoomOpenDelegate.ValidationResult(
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
         return new RoomOpenDelegate.ValidationResult(true, null);
      }
   }
}
