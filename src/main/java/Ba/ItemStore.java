package Ba;

import java.util.HashMap;
import java.util.Map;

import u7.SwfTagBase;

/** The EMF reader's tag set: record prototypes by record type, and the one read for an unknown type. */
public class ItemStore {
    public Object pendingResult;
    public Map cache;

    public ItemStore(int initialCount) {
        cache = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public void storeItem(SwfTagBase tag) {
        cache.put(tag.tagId, tag);
    }
}
