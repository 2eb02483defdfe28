// Stand-in for an internal of the Pangle SDK (com.bytedance.sdk.openadsdk; not served): called members
// only. An ad view's click handlers; Pangle serves no ad here, so a view never holds one to act on.
package com.bytedance.sdk.openadsdk.common;

import android.view.View;

public class fax {
    public static void a(fax ad, View view) {
    }

    public static void d(fax ad, View view) {
    }

    public static void e(fax ad, View view) {
    }

    public static void f(fax ad, View view) {
    }
}
