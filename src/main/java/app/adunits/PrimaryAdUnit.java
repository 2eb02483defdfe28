package app.adunits;

import app.adids.AdIds;

/** The first AdMob interstitial unit of a table (its highest floor). */
public final class PrimaryAdUnit extends AdIds.Unit {
    public PrimaryAdUnit(String id) {
        super("ad_m-i-", id);
    }
}
