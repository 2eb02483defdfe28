package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for Firebase's transport runtime (not served): the one static field that
 * PendingListFlusher's other kind reads; it holds nothing.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
