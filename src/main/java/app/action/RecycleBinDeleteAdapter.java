package app.action;

import ads.request.StringDecoder;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import fileops.delete.RecycleBinItem;

public final class RecycleBinDeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return StringDecoder.decodeString("", "");
    }

    @Override
    public final void bind(SQLiteStatement statement, Object object) {
        RecycleBinItem property = (RecycleBinItem) object;
        statement.bindLong(1, property.id);
    }
}
