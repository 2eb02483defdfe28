// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the standard banner view. Nothing is served here: a load answers no fill.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    public interface b_2 {
        void onLoad(MyTargetView view);

        void onClick(MyTargetView view);

        void onNoAd(b9.c_2 error, MyTargetView view);

        void onShow(MyTargetView view);
    }

    public boolean refreshAd;
    public int slotId;
    public b_2 listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setRefreshAd(boolean refresh) {
        this.refreshAd = refresh;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    /** Destroys the view: its listener is let go. */
    public void c() {
        listener = null;
    }

    /** Loads: no fill. */
    public void d() {
        if (listener != null) {
            listener.onNoAd(X8.x0_2.noAd(), this);
        }
    }

    /** The loader's answer for this banner (ui.callbacks.CallbackAdapter hands it on); nothing is served here, so there is no ad to show. */
    public void b(ads.video.StandardAdResponse response, ads.video.AdError error, com.my.target.M_2.a_2 params) {
    }
}
