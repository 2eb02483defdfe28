// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: makes an html banner's
// loader for its section (app.ui.tasks.ViewTaskRunnable kind 3). No ad is served, so it makes none.
package com.my.target;

public class a0_2 {
    public static Object a(I_2.Section section, int kind, Object extra, android.content.Context context) {
        return null;
    }
}
