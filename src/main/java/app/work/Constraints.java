package app.work;

import android.net.Uri;

import java.util.Set;

/**
 * The conditions a piece of work waits for (network, charging, idle, battery, storage, content
 * changes), as app.workdb.WorkSpecInsert stores them in the WorkSpec row.
 */
public final class Constraints {
    public enum NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

    /** A content URI whose change starts the work, and whether changes below it count too. */
    public static final class ContentUriTrigger {
        public final Uri uri;
        public final boolean triggerForDescendants;

        public ContentUriTrigger(Uri uri, boolean triggerForDescendants) {
            this.uri = uri;
            this.triggerForDescendants = triggerForDescendants;
        }
    }

    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay = -1;
    public long triggerMaxContentDelay = -1;
    public Set<ContentUriTrigger> contentUriTriggers = new java.util.LinkedHashSet<>();

    public NetworkType getRequiredNetworkType() { return requiredNetworkType; }
    public boolean requiresCharging() { return requiresCharging; }
    public boolean requiresDeviceIdle() { return requiresDeviceIdle; }
    public boolean requiresBatteryNotLow() { return requiresBatteryNotLow; }
    public boolean requiresStorageNotLow() { return requiresStorageNotLow; }
    public long getTriggerContentUpdateDelay() { return triggerContentUpdateDelay; }
    public long getTriggerMaxContentDelay() { return triggerMaxContentDelay; }
    public Set<ContentUriTrigger> getContentUriTriggers() { return contentUriTriggers; }
}
