// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.ui.tasks.DispatchRunnable's kind 11 runs on an S5_2 view. No InMobi ad shows here, so it does nothing.
package com.inmobi.media;

public class O8_2 {
    public static void a(S5_2 view) {
    }
}
