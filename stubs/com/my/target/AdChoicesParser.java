// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// reads a banner's "adChoices" object (none is read here: the banner keeps no AdChoices menu).
package com.my.target;

import android.content.Context;

import org.json.JSONObject;

import ads.video.Placement;

public final class AdChoicesParser {
    private AdChoicesParser() {
    }

    public static AdChoicesOptions parse(JSONObject json, Object icon, String url, String slotId, boolean logErrors,
            Placement placement, Context context) {
        return null;
    }
}
