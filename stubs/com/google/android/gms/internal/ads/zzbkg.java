// Stand-in for an internal listener of Google Mobile Ads (play-services-ads), which no registry serves:
// the media view tells it its image scale type (app.util.ReaderDelegate implements it).
package com.google.android.gms.internal.ads;

public interface zzbkg {
    void zza(android.widget.ImageView.ScaleType scaleType);
}
