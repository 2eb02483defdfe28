package app.partner;

import app.adids.AdIds;

/** An interstitial unit of a partner network, under that network's config prefix. */
public final class PartnerAdUnit extends AdIds.Unit {
    public PartnerAdUnit(String key, String id) {
        super(key, id);
    }
}
