// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the SDK's bitmaps kept by key (app.ads.BlurBackgroundTask reads the overlay's one). No ad shows, so it stays empty.
package com.google.android.gms.ads.internal.util;

import android.graphics.Bitmap;
import java.util.HashMap;
import java.util.Map;

public class zzbr {
    public final Map<Integer, Bitmap> a = new HashMap<>();
}
