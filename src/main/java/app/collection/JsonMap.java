package app.collection;

import java.util.HashMap;

/** A JSON object's values by key. */
public class JsonMap extends HashMap<String, Object> {
}
