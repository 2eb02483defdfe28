package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for a member of Firebase's transport runtime: the one static field that
 * PendingListFlusher's other kind reads; it holds nothing. The served transport-runtime has no
 * such member (the read is of the shrunk build's synthetic lambda member), so it can't take its place.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
