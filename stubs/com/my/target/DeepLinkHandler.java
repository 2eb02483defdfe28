// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /** Opens the link in the app that handles it, if any. */
    public static void open(String link, String fallbackUrl, String tag, Object listener, Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logging.debug(null, "DeepLinkHandler: no app for " + link);
        }
    }
}
