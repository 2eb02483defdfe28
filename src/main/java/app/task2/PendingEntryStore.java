/*
 * Keeps the pending-delete entries as one JSON array string in a private SharedPreferences file.
 * persistEntries replaces the whole array, and getEntries reads it back into a new mutable list.
 * To change the set, callers read it, modify it and write the full list back, since a write drops
 * anything that is not in the list passed.
 */
package app.task2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/**
 * The files of a delete that can still be undone, kept on disk so that the next start finishes a
 * delete a crash interrupted (FileScanner.cleanupStorage).
 */
public final class PendingEntryStore {
    private static final String PREFS = "pending_entries";
    private static final String KEY = "entries";

    private PendingEntryStore() {
    }

    public static final class PendingEntry {
        public final String stagedPath;
        public final String originalPath;
        public final boolean mediaEntry;

        public PendingEntry(String stagedPath, String originalPath, boolean mediaEntry) {
            this.stagedPath = stagedPath;
            this.originalPath = originalPath;
            this.mediaEntry = mediaEntry;
        }

        public String stagedPath() {
            return stagedPath;
        }

        public String originalPath() {
            return originalPath;
        }

        public boolean isMediaEntry() {
            return mediaEntry;
        }
    }

    public static void persistEntries(List<PendingEntry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (PendingEntry entry : entries) {
                // Each entry becomes an object with the keys staged, original and media, the same
                // keys that getEntries reads.
                array.put(new JSONObject().put("staged", entry.stagedPath)
                        .put("original", entry.originalPath).put("media", entry.mediaEntry));
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, but the entries already put are still written below.
            e.printStackTrace();
        }
        // This uses the application context, not a caller's. apply updates the in-memory
        // preferences at once and writes to disk asynchronously.
        prefs(ReaderApplication.getAppContext()).edit().putString(KEY, array.toString()).apply();
    }

    public static List<PendingEntry> getEntries(Context context) {
        List<PendingEntry> entries = new ArrayList<>();
        try {
            // A missing key reads as an empty array, so before the first write this yields an
            // empty list.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // A missing staged or original key becomes null, and a missing media key becomes
                // false.
                entries.add(new PendingEntry(json.optString("staged", null), json.optString("original", null),
                        json.optBoolean("media")));
            }
        } catch (JSONException e) {
            // A malformed entry ends parsing, and the entries read before it are returned.
            e.printStackTrace();
        }
        return entries;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
