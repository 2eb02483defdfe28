// Stand-in for an internal of the Pangle SDK (com.bytedance.sdk.openadsdk; not served): called members
// only. An ad view's click handler; Pangle serves no ad here, so there is nothing to act on.
package com.bytedance.sdk.openadsdk.common;

import android.view.View;

public class mq {
    public static void a(mq ad, View view) {
    }
}
