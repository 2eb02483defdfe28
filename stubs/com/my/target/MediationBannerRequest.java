// Stand-in for an internal class of the myTarget SDK, which no registry serves: reads a mediation
// section. No mediation network is served here, so no chain is made from it.
package com.my.target;

import android.content.Context;

import org.json.JSONObject;

import ads.video.AdRequestConfig;
import ads.video.AdSlotConfig;
import ads.video.MediationAd;
import filter.FilterSelectListener;

public class MediationBannerRequest {
    public interface MediationListener {
    }

    public MediationBannerRequest(MediationListener listener, AdRequestConfig configuration,
            AdSlotConfig slotConfig, Context context) {
    }

    public MediationAd parse(JSONObject mediation, FilterSelectListener target) {
        return null;
    }
}
