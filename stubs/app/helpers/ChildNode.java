// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served), under the name and package
// the code gives it: makes the SDK's remote ad service. No ad service exists here, so it makes none.
package app.helpers;

import android.content.Context;

public final class ChildNode {
    public ChildNode(Object factory, Context context) {
    }

    public Object createService(Context context, boolean remote) {
        return null;
    }
}
