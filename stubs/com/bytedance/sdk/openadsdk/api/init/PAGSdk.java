// Stand-in for the Pangle (PAG) ads SDK, which is not served: called members only; nothing loads, ads answer no fill.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return false;
    }

    /** No SDK here: the init fails. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        callback.fail(-1, "Pangle SDK not available");
    }
}
