package app.partner;

import app.adids.AdIds;

/** A bidding interstitial unit of a partner network, under that network's config prefix. */
public final class PartnerBidUnit extends AdIds.Unit {
    public PartnerBidUnit(String key, String id) {
        super(key, id);
    }
}
