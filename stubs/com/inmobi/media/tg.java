// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.dispatch3.PixelCopyListener hands a finished PixelCopy to. Ads are not served here, so it
// keeps no copy: the result holder is left as it was.
package com.inmobi.media;

public class tg {
    public static void a(kotlin.jvm.internal.Ref.ObjectRef<?> result, tg owner, int copyResult) {
    }
}
