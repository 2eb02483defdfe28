// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads), which no registry serves: the view
// and its remote delegate b, which app.util.ReaderDelegate hands the media's scale type. No ads are
// served here, so b stays null.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;

public class NativeAdView extends FrameLayout {
    public Delegate b;

    public NativeAdView(Context context) {
        super(context);
    }

    /** The ad's remote view delegate. */
    public interface Delegate {
        void zzdB(IObjectWrapper wrapper) throws RemoteException;
    }
}
