// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.MergePdfErrorTask's kind 0 calls with a parser. Ads are not served here, so it
// reads nothing and gives nothing.
package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

public class Kl {
    public static Object e(XmlPullParser parser, Kl owner) {
        return null;
    }

    /** The parse steps that app.dispatch3.HomeLauncher's kinds 0 and 1 and XmlTaskCallable's kind 0 run. */
    public static Object g(XmlPullParser parser, Kl owner) {
        return null;
    }

    public static Object c(XmlPullParser parser, Kl owner) {
        return null;
    }

    public static Object d(XmlPullParser parser, Kl owner) {
        return null;
    }

    /** The parse step that model.file.SplitErrorTask's XML kind runs. */
    public static Object b(XmlPullParser parser, Kl owner) {
        return null;
    }

    /** The parse step that app.callbacks3.ActionRunner's kind 2 runs. */
    public static Object a(XmlPullParser parser, Kl owner) {
        return null;
    }

    /** The parse step that app.task2.TaskWrapper's XML kinds run with a counter. */
    public static Object a(XmlPullParser parser, Kl owner, kotlin.jvm.internal.Ref.IntRef counter) {
        return null;
    }

    /** The parse step that app.dispatch3.XmlParseCall runs with two result holders. */
    public static Object a(XmlPullParser parser, kotlin.jvm.internal.Ref.ObjectRef<?> first, Kl owner,
            kotlin.jvm.internal.Ref.ObjectRef<?> second) {
        return null;
    }

    /** The parse step that app.dispatch3.PendingCall's kind 0 runs with two lists and a result holder. */
    public static Object a(XmlPullParser parser, Kl owner, java.util.ArrayList<?> first,
            kotlin.jvm.internal.Ref.ObjectRef<?> holder, java.util.ArrayList<?> second) {
        return null;
    }

    /** The parse step that app.dispatch3.FolderSaveCall's kind 0 runs with a list. */
    public static Object a(XmlPullParser parser, Kl owner, java.util.ArrayList<?> list) {
        return null;
    }

    /** The parse step that app.callbacks3.ActionInvoker's kind 3 runs. */
    public static Object h(XmlPullParser parser, Kl owner) {
        return null;
    }

    /** The parse step app.dispatch3.MergeSupplier kind 0 runs; ads are not served, so it reads nothing. */
    public static Object f(XmlPullParser parser, Kl owner) {
        return null;
    }
}
