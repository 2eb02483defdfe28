package undo;

import java.util.HashMap;

import db.entity.SignPath;

/** The latest strokes and style of each placed signature, by its placement id. */
public final class SignHistory {
    public final HashMap<Long, SignPath> items = new HashMap<>();

    public static final class Holder {
        public static final SignHistory INSTANCE = new SignHistory();
    }
    /** The same map, by the name the selection step reads. */
    public final HashMap<Long, SignPath> paths = items;
}
