/*
 * Files an entry with id -1 as pendingResult and any other entry under its id in cache, which must
 * already hold a HashMap.
 */
package app.update;

import app.entry.KeyedEntry;

import java.util.HashMap;

public final class ItemStore {
    /**
     * Neither constructor sets this. LoadingDialog reads the same field as a View.
     */
    public Object cache;
    public Object pendingResult;

    public ItemStore(int variant) {
    }

    public ItemStore() {
    }

    public void storeItem(KeyedEntry item) {
        int id = item.id;
        if (id != -1) {
            ((HashMap) this.cache).put(Integer.valueOf(id), item);
        } else {
            this.pendingResult = item;
        }
    }
}
