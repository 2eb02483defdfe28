// Stand-in for the Pangle SDK's website screen (the SDK is not served): called members only.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.view.View;

public class TTWebsiteActivity extends Activity {
    /** Its close button's click: the page is left. */
    public static void a(TTWebsiteActivity activity, View view) {
        activity.finish();
    }
}
