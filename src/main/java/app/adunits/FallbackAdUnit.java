package app.adunits;

import app.adids.AdIds;

/** The AdMob interstitial unit without a floor, tried after the floored ones. */
public final class FallbackAdUnit extends AdIds.Unit {
    public FallbackAdUnit(String id) {
        super("ad_m-i-", id);
    }
}
