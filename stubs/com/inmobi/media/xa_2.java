// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// lambdas.ConvertTarget's second kind calls with a flag and a string. Ads are not served here, so it
// does nothing.
package com.inmobi.media;

public class xa_2 {
    public static void a(xa_2 owner, boolean flag, String value) {
    }

    /** The step app.notes.ActionFunction's kind 3 runs with a value and a gi; ads are not served, so it gives nothing. */
    public static Object a(xa_2 owner, Hf value, gi source) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.ui.tasks.SwitchRunnable's kind 12 runs; ads are not served, so it does nothing. */
    public static void b(xa_2 owner) {
    }

    /** The step app.task.SwitchTask's kind 4 runs with the data to delete; ads are not served, so it does nothing. */
    public static void b(xa_2 owner, String deleteData) {
    }

    /** The step app.tasks.MultiTaskRunnable's kind 2 runs with a content and a file path; ads are not served, so it does nothing. */
    public static void c(xa_2 owner, String content, String filePath) {
    }

    /** The step app.callbacks3.ViewActionHandler kind 5 runs with a Pe_2; ads are not served, so it gives nothing. */
    public static Object a(xa_2 owner, Pe_2 value) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.callbacks3.MultiArgRunnable kind 3 runs with a gi and a string; ads are not served, so it does nothing. */
    public static void a(gi source, xa_2 owner, String value) {
    }

    /** The steps app.dispatch3.TaskRunnable kind 1, lambdas.ActionTask kind 4 and app.callbacks2.TaskRunnable kind 2 run with two strings; ads are not served, so they do nothing. */
    public static void e(xa_2 owner, String first, String second) {
    }

    public static void b(xa_2 owner, String first, String second) {
    }

    public static void a(xa_2 owner, String key, String value) {
    }
}
