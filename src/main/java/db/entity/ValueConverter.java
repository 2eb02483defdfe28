package db.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-path DAO's type converter (SignPathDaoImpl.converter): a signature's points are kept
 * in one text column as a JSON array of objects, each with the point's colour, offsets and scales
 * in that order, as SignPathInserter writes them.
 */
public final class ValueConverter {

    /** The points of a stored column (empty when there is none): each object's values read in the order they were written. */
    public static ArrayList<SignPath.SignPathPoint> toPoints(String json) {
        ArrayList<SignPath.SignPathPoint> points = new ArrayList<>();
        if (json == null) {
            return points;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray names = object.names();
                SignPath.SignPathPoint point = new SignPath.SignPathPoint();
                if (names != null && names.length() == 5) {
                    point.color = object.getInt(names.getString(0));
                    point.offsetX = (float) object.getDouble(names.getString(1));
                    point.offsetY = (float) object.getDouble(names.getString(2));
                    point.scaleX = (float) object.getDouble(names.getString(3));
                    point.scaleY = (float) object.getDouble(names.getString(4));
                }
                points.add(point);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return points;
    }
}
