package app.action;

import ads.request.StringDecoder;
import app.sqlite.SqlStatement;
import deletion.DeleteStatementAdapter;
import fileops.delete.RecycleBinItem;

public final class RecycleBinDeleteAdapter extends DeleteStatementAdapter {
    @Override
    public final String createQuery() {
        return StringDecoder.decodeString("", "");
    }

    @Override
    public final void bind(SqlStatement statement, Object object) {
        RecycleBinItem property = (RecycleBinItem) object;
        statement.bindLong(1, property.id);
    }
}
