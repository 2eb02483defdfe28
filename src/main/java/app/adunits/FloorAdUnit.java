package app.adunits;

import app.adids.AdIds;

/** An AdMob interstitial unit with a price floor, tried after the primary one. */
public final class FloorAdUnit extends AdIds.Unit {
    public FloorAdUnit(String id) {
        super("ad_m-i-", id);
    }
}
