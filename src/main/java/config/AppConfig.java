/*
 * Holds the ad ids of the app's banner chains as static strings, each produced by
 * AdHelpers.decodeString, and builds one chain of AdUnits from a row of them. buildAdSources walks
 * up to three native placements, then one banner source. It makes an AdUnit with its own AdExtras
 * for each of them that has an id. Native units carry the layout to draw in, and the banner unit
 * carries its height.
 */
package config;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import ads.AdType;
import ads.config.AdPlacementId;
import ads.config.AdPositionConfig;
import ads.config.AdSource;
import ads.extras.AdExtras;
import ads.request.StringDecoder.AdHelpers;
import ads.sources.AdHeight;
import adunit.AdUnit;

/**
 * The banner unit tables (the ids are hidden strings, left as they are: a hidden id is an empty id,
 * which adds no unit) and the builder that turns a table row into the chain a banner controller walks.
 */
public final class AppConfig {
    /**
     * Each id is a static final set once, when AppConfig is first loaded; an exception from
     * decodeString would make that class load fail.
     */
    public static final String primaryAppKey = AdHelpers.decodeString("", "");
    public static final String secondaryAppKey = AdHelpers.decodeString("", "");

    /**
     * The main banner row: a position id, three placements in order of use, the banner source and
     * the ids that the buildAdSources parameters name.
     */
    public static final String bannerPositionId = AdHelpers.decodeString("", "");
    public static final String bannerPlacementPrimary = AdHelpers.decodeString("", "");
    public static final String bannerPlacementSecondary = AdHelpers.decodeString("", "");
    public static final String bannerPlacementTertiary = AdHelpers.decodeString("", "");
    public static final String bannerSourceId = AdHelpers.decodeString("", "");
    public static final String bannerContainerId = AdHelpers.decodeString("", "");
    public static final String bannerPaddingId = AdHelpers.decodeString("", "");
    public static final String bannerBookmarkId = AdHelpers.decodeString("", "");
    public static final String bannerSlotPrimary = AdHelpers.decodeString("", "");
    public static final String bannerSlotSecondary = AdHelpers.decodeString("", "");
    public static final String bannerSlotTertiary = AdHelpers.decodeString("", "");
    public static final String bannerThumbnailId = AdHelpers.decodeString("", "");
    public static final String bannerNetworkId = AdHelpers.decodeString("", "");

    /**
     * The second banner row holds the same kinds of id, but no slot or network id.
     */
    public static final String bannerAltPositionId = AdHelpers.decodeString("", "");
    public static final String bannerAltPlacementPrimary = AdHelpers.decodeString("", "");
    public static final String bannerAltPlacementSecondary = AdHelpers.decodeString("", "");
    public static final String bannerAltPlacementTertiary = AdHelpers.decodeString("", "");
    public static final String bannerAltSourceId = AdHelpers.decodeString("", "");
    public static final String bannerAltThumbnailId = AdHelpers.decodeString("", "");
    public static final String bannerAltContainerId = AdHelpers.decodeString("", "");
    public static final String bannerAltPaddingId = AdHelpers.decodeString("", "");
    public static final String bannerAltBookmarkId = AdHelpers.decodeString("", "");

    // The note editor's banner chain (BannerLifecycleObserver2): ids hidden like the banner's above.
    public static final String editNotePositionId = AdHelpers.decodeString("", "");
    public static final String editNoteSlotPrimary = AdHelpers.decodeString("", "");
    public static final String editNoteSlotSecondary = AdHelpers.decodeString("", "");
    public static final String editNotePlacementPrimary = AdHelpers.decodeString("", "");
    public static final String editNotePlacementSecondary = AdHelpers.decodeString("", "");
    public static final String editNotePlacementTertiary = AdHelpers.decodeString("", "");
    public static final String editNoteSlotTertiary = AdHelpers.decodeString("", "");
    public static final String editNoteUnitKey = AdHelpers.decodeString("", "");
    public static final String editNoteSourceId = AdHelpers.decodeString("", "");
    public static final String editNoteNetworkId = AdHelpers.decodeString("", "");
    public static final String editNoteContainerId = AdHelpers.decodeString("", "");
    public static final String editNoteKeyedId = AdHelpers.decodeString("", "");
    public static final String editNotePaddingId = AdHelpers.decodeString("", "");
    public static final String editNoteUnderlineId = AdHelpers.decodeString("", "");
    public static final String editNoteBookmarkId = AdHelpers.decodeString("", "");
    /**
     * The editor's second row, like the banner's, has only the position, three placements, source,
     * container, padding and bookmark ids.
     */
    public static final String editNoteAltPositionId = AdHelpers.decodeString("", "");
    public static final String editNoteAltPlacementPrimary = AdHelpers.decodeString("", "");
    public static final String editNoteAltPlacementSecondary = AdHelpers.decodeString("", "");
    public static final String editNoteAltPlacementTertiary = AdHelpers.decodeString("", "");
    public static final String editNoteAltSourceId = AdHelpers.decodeString("", "");
    public static final String editNoteAltContainerId = AdHelpers.decodeString("", "");
    public static final String editNoteAltPaddingId = AdHelpers.decodeString("", "");
    public static final String editNoteAltBookmarkId = AdHelpers.decodeString("", "");

    /**
     * The chain of one banner row, in argument order: each native placement (with the layout its
     * view is drawn in) and the AdMob banner unit; units of networks the build doesn't hold, and
     * units whose id is empty, are left out.
     */
    public static ArrayList<AdUnit> buildAdSources(Activity activity, int layoutId, int layoutIdAlt,
            AdPositionConfig position, AdHeight height, Object slot1, Object slot2,
            AdPlacementId placement1, AdPlacementId placement2, AdPlacementId placement3,
            Object slot3, Object unitKey, AdSource banner, Object thumbnail, Object extra1,
            Object network, Object container, Object keyed, Object padding, Object underline,
            Object bookmark) {
        // A new list on each call; it is empty when no placement or banner carries an id.
        ArrayList<AdUnit> units = new ArrayList<>();
        // The array keeps argument order, so placement1 leads the chain, and null placements are
        // passed over. With placement1 null, placement2 id A, placement3 id B and banner id C, the
        // result is NATIVE_BANNER A, NATIVE_BANNER B, BANNER C.
        for (AdPlacementId placement : new AdPlacementId[]{placement1, placement2, placement3}) {
            if (placement != null && !TextUtils.isEmpty(placement.adUnitId)) {
                AdExtras extras = new AdExtras(placement.adUnitId);
                // All three native units get the same layoutId and the same fixed
                // ad_choices_position.
                extras.bundle.putInt("layout_id", layoutId);
                extras.bundle.putInt("ad_choices_position", 1);
                units.add(new AdUnit(AdType.NATIVE_BANNER, placement.adUnitId, extras));
            }
        }
        // The banner unit is added after every native one, so when present it is the chain's last
        // unit.
        if (banner != null && !TextUtils.isEmpty(banner.adUnitId)) {
            AdExtras extras = new AdExtras(banner.adUnitId);
            // Height is optional: without it the bundle has no "height" key, and the unit is still
            // added.
            if (height != null) {
                extras.bundle.putFloat("height", height.heightDp);
            }
            units.add(new AdUnit(AdType.BANNER, banner.adUnitId, extras));
        }
        return units;
    }

    /** The app key AppInitializer reads (a hidden string). */
    public static final String appKey = AdHelpers.decodeString("", "");
}
