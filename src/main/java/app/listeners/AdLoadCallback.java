/*
 * Serves as two unrelated callbacks. As a player-event action it only checks the listener's type.
 * As an ad-load result handler it hands a received video ad to the A0_2 held in adMaster. When no
 * ad arrives, it re-arms that object's delayed refresh on its view.
 */
package app.listeners;

import ads.video.AdError;
import ads.video.AdResponse;
import ads.video.VideoAd;

import app.log.Logger;

import android.view.View;

import androidx.media3.common.util.ListenerSet;

import com.my.target.A0_2;
import com.my.target.Y_2;

import java.util.List;

public final class AdLoadCallback implements ListenerSet.Event, Y_2.b_2 {
    public final Object adMaster;

    public AdLoadCallback(Object adMaster) {
        this.adMaster = adMaster;
    }

    /**
     * Stores the item list in adMaster and does not keep eventTime, so this instance must not
     * receive an ad result, which casts adMaster to A0_2.
     */
    public AdLoadCallback(PlayerEventListener.EventTime eventTime, List items) {
        this.adMaster = items;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        ((PlayerEventListener) listener).getClass();
    }

    @Override // com.my.target.Y_2.b_2
    public final void b(AdResponse adResponse, AdError adError) {
        VideoAd videoAd = (VideoAd) adResponse;
        A0_2 master = (A0_2) this.adMaster;
        if (videoAd != null) {
            master.b(videoAd);
        } else {
            master.getClass();
            Logger.debug(null, "StandardAdMasterEngine: No new ad");
            // A refresh is rescheduled only when master.h is set and master.i is positive. The
            // pending callback is removed first, so at most one copy of master.d stays queued on
            // view master.a.
            if (master.h && master.i > 0) {
                View view = master.a;
                A0_2.c_2 refreshTask = master.d;
                view.removeCallbacks(refreshTask);
                view.postDelayed(refreshTask, master.i);
            }
        }
    }
}
