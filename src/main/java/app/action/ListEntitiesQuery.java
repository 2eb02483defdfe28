package app.action;

import ads.request.StringDecoder;
import fileops.delete.RecycleBinItem;

import java.util.ArrayList;

public final class ListEntitiesQuery implements kotlin.jvm.functions.Function1 {
   public ListEntitiesQuery() {
   }

   @Override
   public final Object invoke(Object p) {
      try {
         Z1.a_2 _connection = (Z1.a_2)p;
         String _sql = StringDecoder.decodeString("", "");
         Z1.c_2 stmt = _connection.A0(_sql);
         ArrayList<RecycleBinItem> result;

         try {
            int _cursorIndexOfId = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfTitle = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfPath = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfHash = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfMimeType = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfMd5 = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfThumb = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSize = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfCreatedAt = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfModifiedAt = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLabel = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfFolder = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfKind = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfOwner = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfHidden = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfTag = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLocked = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSortOrder = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfDeletedAt = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfStatus = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfExpiresAt = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfRemark = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfExtra = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfNote = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSource = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfLevel = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfRank = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfFlags = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfVersion = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfDirty = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfSynced = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfPinned = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            int _cursorIndexOfArchived = Gf.a_2.j(stmt, StringDecoder.decodeString("", ""));
            result = new ArrayList<>();

            while(stmt.z0()) {
               RecycleBinItem _item = new RecycleBinItem();
               _item.id = stmt.getLong(_cursorIndexOfId);
               _item.title = stmt.isNull(_cursorIndexOfTitle) ? null : stmt.j0(_cursorIndexOfTitle);
               _item.path = stmt.isNull(_cursorIndexOfPath) ? null : stmt.j0(_cursorIndexOfPath);
               _item.hash = stmt.isNull(_cursorIndexOfHash) ? null : stmt.j0(_cursorIndexOfHash);
               _item.mimeType = stmt.isNull(_cursorIndexOfMimeType) ? null : stmt.j0(_cursorIndexOfMimeType);
               _item.md5 = stmt.isNull(_cursorIndexOfMd5) ? null : stmt.j0(_cursorIndexOfMd5);
               _item.thumb = stmt.isNull(_cursorIndexOfThumb) ? null : stmt.j0(_cursorIndexOfThumb);
               _item.size = stmt.getLong(_cursorIndexOfSize);
               _item.createdAt = stmt.getLong(_cursorIndexOfCreatedAt);
               _item.modifiedAt = stmt.getLong(_cursorIndexOfModifiedAt);
               _item.label = stmt.isNull(_cursorIndexOfLabel) ? null : stmt.j0(_cursorIndexOfLabel);
               _item.folder = (int)stmt.getLong(_cursorIndexOfFolder) != 0;
               _item.kind = (int)stmt.getLong(_cursorIndexOfKind);
               _item.owner = stmt.isNull(_cursorIndexOfOwner) ? null : stmt.j0(_cursorIndexOfOwner);
               _item.hidden = (int)stmt.getLong(_cursorIndexOfHidden) != 0;
               _item.tag = stmt.isNull(_cursorIndexOfTag) ? null : stmt.j0(_cursorIndexOfTag);
               _item.locked = (int)stmt.getLong(_cursorIndexOfLocked) != 0;
               _item.sortOrder = (int)stmt.getLong(_cursorIndexOfSortOrder);
               _item.deletedAt = stmt.getLong(_cursorIndexOfDeletedAt);
               _item.status = (int)stmt.getLong(_cursorIndexOfStatus);
               _item.expiresAt = stmt.getLong(_cursorIndexOfExpiresAt);
               _item.remark = stmt.isNull(_cursorIndexOfRemark) ? null : stmt.j0(_cursorIndexOfRemark);
               _item.extra = stmt.isNull(_cursorIndexOfExtra) ? null : stmt.j0(_cursorIndexOfExtra);
               _item.note = stmt.isNull(_cursorIndexOfNote) ? null : stmt.j0(_cursorIndexOfNote);
               _item.source = stmt.isNull(_cursorIndexOfSource) ? null : stmt.j0(_cursorIndexOfSource);
               _item.level = (int)stmt.getLong(_cursorIndexOfLevel);
               _item.rank = (int)stmt.getLong(_cursorIndexOfRank);
               _item.flags = (int)stmt.getLong(_cursorIndexOfFlags);
               _item.version = (int)stmt.getLong(_cursorIndexOfVersion);
               _item.dirty = (int)stmt.getLong(_cursorIndexOfDirty) != 0;
               _item.synced = (int)stmt.getLong(_cursorIndexOfSynced) != 0;
               _item.pinned = (int)stmt.getLong(_cursorIndexOfPinned) != 0;
               _item.archived = (int)stmt.getLong(_cursorIndexOfArchived) != 0;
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
