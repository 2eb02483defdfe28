package app.mediation;

import app.adids.AdIds;

/** The AdMob mediation interstitial unit of the default table. */
public final class MediationAdUnit extends AdIds.Unit {
    public MediationAdUnit(String id) {
        super("ad_m-i-", id);
    }
}
