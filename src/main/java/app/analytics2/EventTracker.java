package app.analytics2;

import android.text.TextUtils;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import tracking.TrackerClient;

/** The first-run flow's events: sent once the flow names a screen for them. */
public final class EventTracker {
    public static TrackerClient client;

    public static void trackIfReady(String screen, String event) {
        if (!TextUtils.isEmpty(screen)) {
            TrackingHelper.logIfValid(ReaderApplication.getAppContext(), screen, event);
        }
    }
}
