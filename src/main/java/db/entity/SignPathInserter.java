package db.entity;

import ads.request.StringDecoder.AdHelpers;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignPathInserter extends EntityInsertAdapter<Object> {
    public final SignPathDaoImpl dao;

    public SignPathInserter(SignPathDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return AdHelpers.decodeString("", "");
    }

    @Override
    public final void bind(SQLiteStatement stmt, Object value) {
        SignPath entity = (SignPath) value;
        stmt.bindLong(1, entity.id);
        if (entity.name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindText(2, entity.name);
        }
        stmt.bindLong(3, (long) entity.left);
        stmt.bindLong(4, (long) entity.top);
        stmt.bindLong(5, (long) entity.right);
        stmt.bindLong(6, (long) entity.bottom);
        ValueConverter valueConverter = this.dao.converter;
        ArrayList points = entity.points;
        JSONArray jsonArray = new JSONArray();
        Iterator<SignPath.SignPathPoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            SignPath.SignPathPoint point = iterator.next();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AdHelpers.decodeString("", ""), point.color);
                jsonObject.put(AdHelpers.decodeString("", ""), (double) point.offsetX);
                jsonObject.put(AdHelpers.decodeString("", ""), (double) point.offsetY);
                jsonObject.put(AdHelpers.decodeString("", ""), (double) point.scaleX);
                jsonObject.put(AdHelpers.decodeString("", ""), (double) point.scaleY);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = jsonArray.toString();
        if (json == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindText(7, json);
        }
        if (entity.imagePath == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindText(8, entity.imagePath);
        }
        if (entity.thumbnailPath == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindText(9, entity.thumbnailPath);
        }
        if (entity.documentPath == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindText(10, entity.documentPath);
        }
        if (entity.sourceUri == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindText(11, entity.sourceUri);
        }
        stmt.bindLong(12, entity.locked ? 1 : 0);
        stmt.bindLong(13, entity.deleted ? 1 : 0);
        stmt.bindLong(14, entity.favorite ? 1 : 0);
        stmt.bindLong(15, entity.synced ? 1 : 0);
        stmt.bindLong(16, (long) entity.sortOrder);
        stmt.bindLong(17, (long) entity.revision);
        stmt.bindLong(18, (long) entity.version);
        stmt.bindLong(19, (long) entity.status);
    }
}
