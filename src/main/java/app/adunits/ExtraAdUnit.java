package app.adunits;

import app.adids.AdIds;

/** An extra AdMob interstitial unit at the end of the default table. */
public final class ExtraAdUnit extends AdIds.Unit {
    public ExtraAdUnit(String id) {
        super("ad_m-i-", id);
    }
}
