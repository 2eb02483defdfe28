package app.action;

import ads.request.StringDecoder;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import fileops.delete.RecycleBinItem;

import java.util.ArrayList;

public final class ListEntitiesSinceQuery implements kotlin.jvm.functions.Function1 {
   public final long since;

   public ListEntitiesSinceQuery(long since) {
      this.since = since;
   }

   @Override
   public final Object invoke(Object p) {
      try {
         long since = this.since;
         SQLiteConnection _connection = (SQLiteConnection)p;
         String _sql = StringDecoder.decodeString("", "");
         SQLiteStatement stmt = _connection.prepare(_sql);
         ArrayList<RecycleBinItem> result;

         try {
            stmt.bindLong(1, since);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfThumb = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfModifiedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfFolder = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfKind = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfOwner = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfRemark = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfFlags = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfDirty = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfPinned = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""));
            result = new ArrayList<>();

            while(stmt.step()) {
               RecycleBinItem _item = new RecycleBinItem();
               _item.id = stmt.getLong(_cursorIndexOfId);
               _item.type = stmt.isNull(_cursorIndexOfTitle) ? null : stmt.getText(_cursorIndexOfTitle);
               _item.path = stmt.isNull(_cursorIndexOfPath) ? null : stmt.getText(_cursorIndexOfPath);
               _item.originalPath = stmt.isNull(_cursorIndexOfHash) ? null : stmt.getText(_cursorIndexOfHash);
               _item.originalName = stmt.isNull(_cursorIndexOfMimeType) ? null : stmt.getText(_cursorIndexOfMimeType);
               _item.size = stmt.isNull(_cursorIndexOfMd5) ? null : stmt.getText(_cursorIndexOfMd5);
               _item.createdAt = stmt.isNull(_cursorIndexOfThumb) ? null : stmt.getText(_cursorIndexOfThumb);
               _item.modifiedDate = stmt.getLong(_cursorIndexOfSize);
               _item.fileSize = stmt.getLong(_cursorIndexOfCreatedAt);
               _item.trashedDate = stmt.getLong(_cursorIndexOfModifiedAt);
               _item.originalDir = stmt.isNull(_cursorIndexOfLabel) ? null : stmt.getText(_cursorIndexOfLabel);
               _item.deleteFile = (int)stmt.getLong(_cursorIndexOfFolder) != 0;
               _item.deleteFolderCount = (int)stmt.getLong(_cursorIndexOfKind);
               _item.extra = stmt.isNull(_cursorIndexOfOwner) ? null : stmt.getText(_cursorIndexOfOwner);
               _item.keyBackColor = (int)stmt.getLong(_cursorIndexOfHidden) != 0;
               _item.newFileName = stmt.isNull(_cursorIndexOfTag) ? null : stmt.getText(_cursorIndexOfTag);
               _item.chooseFolderToggled = (int)stmt.getLong(_cursorIndexOfLocked) != 0;
               _item.numberFile = (int)stmt.getLong(_cursorIndexOfSortOrder);
               _item.parentId = stmt.getLong(_cursorIndexOfDeletedAt);
               _item.level = (int)stmt.getLong(_cursorIndexOfStatus);
               _item.readingBookMark = stmt.getLong(_cursorIndexOfExpiresAt);
               _item.metadataTitle = stmt.isNull(_cursorIndexOfRemark) ? null : stmt.getText(_cursorIndexOfRemark);
               _item.metadataLabel = stmt.isNull(_cursorIndexOfExtra) ? null : stmt.getText(_cursorIndexOfExtra);
               _item.metadataDate = stmt.isNull(_cursorIndexOfNote) ? null : stmt.getText(_cursorIndexOfNote);
               _item.totalPage = stmt.isNull(_cursorIndexOfSource) ? null : stmt.getText(_cursorIndexOfSource);
               _item.encryptedType = (int)stmt.getLong(_cursorIndexOfLevel);
               _item.maxPageUpdate = (int)stmt.getLong(_cursorIndexOfRank);
               _item.currentPage = (int)stmt.getLong(_cursorIndexOfFlags);
               _item.saveState = (int)stmt.getLong(_cursorIndexOfVersion);
               _item.existPassword = (int)stmt.getLong(_cursorIndexOfDirty) != 0;
               _item.enableRecovery = (int)stmt.getLong(_cursorIndexOfSynced) != 0;
               _item.replacePdfSettings = (int)stmt.getLong(_cursorIndexOfPinned) != 0;
               _item.readingPdfSettings = (int)stmt.getLong(_cursorIndexOfArchived) != 0;
               result.add(_item);
            }
         } finally {
            stmt.close();
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
