/*
 * Holds the slot names of the interstitial ad tables and turns a chain of them into ad units.
 * Groups 1 to 7 each have six names, and the default group has nine. Callers wrap each name in a
 * Unit subclass, which fixes its prefixed entry string when it is built. buildUnits then packs the
 * non-null entries, in argument order, into a JSON array and hands its text to AdConfigParser,
 * which fills a new list of AdUnit.
 */
package app.adids;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

import ad.config.AdConfigParser;
import ads.config.AdPositionConfig;
import ads.layout.AdLayoutConfig;
import adunit.AdUnit;

/**
 * The interstitial unit tables of the full-screen ad manager (app.ads2.AdLoader): one group of units a
 * country group, and the default group. The network's unit ids are not in the tree; each constant
 * names its slot, which is all the network stand-ins need to answer.
 */
public final class AdIds {
    public static final String TAG = "AdIds";

    /** Config prefixes of the partner networks; no loader in the build serves them, so the parser skips them. */
    public static final String PARTNER_KEY = "ad_partner-i-";
    public static final String PARTNER_BID_KEY = "ad_partner_bid-i-";

    /**
     * Every numbered group has the same six slots in the same order: primary, two floors,
     * fallback, partner and partner bid. Only the g-number in the text differs.
     */
    public static final String PRIMARY_GROUP_1 = "interstitial_g1_primary";
    public static final String FLOOR_GROUP_1_FIRST = "interstitial_g1_floor1";
    public static final String FLOOR_GROUP_1_SECOND = "interstitial_g1_floor2";
    public static final String FALLBACK_GROUP_1 = "interstitial_g1_fallback";
    public static final String PARTNER_GROUP_1 = "interstitial_g1_partner";
    public static final String PARTNER_BID_GROUP_1 = "interstitial_g1_partner_bid";
    public static final String PRIMARY_GROUP_2 = "interstitial_g2_primary";
    public static final String FLOOR_GROUP_2_FIRST = "interstitial_g2_floor1";
    public static final String FLOOR_GROUP_2_SECOND = "interstitial_g2_floor2";
    public static final String FALLBACK_GROUP_2 = "interstitial_g2_fallback";
    public static final String PARTNER_GROUP_2 = "interstitial_g2_partner";
    public static final String PARTNER_BID_GROUP_2 = "interstitial_g2_partner_bid";
    public static final String PRIMARY_GROUP_3 = "interstitial_g3_primary";
    public static final String FLOOR_GROUP_3_FIRST = "interstitial_g3_floor1";
    public static final String FLOOR_GROUP_3_SECOND = "interstitial_g3_floor2";
    public static final String FALLBACK_GROUP_3 = "interstitial_g3_fallback";
    public static final String PARTNER_GROUP_3 = "interstitial_g3_partner";
    public static final String PARTNER_BID_GROUP_3 = "interstitial_g3_partner_bid";
    public static final String PRIMARY_GROUP_4 = "interstitial_g4_primary";
    public static final String FLOOR_GROUP_4_FIRST = "interstitial_g4_floor1";
    public static final String FLOOR_GROUP_4_SECOND = "interstitial_g4_floor2";
    public static final String FALLBACK_GROUP_4 = "interstitial_g4_fallback";
    public static final String PARTNER_GROUP_4 = "interstitial_g4_partner";
    public static final String PARTNER_BID_GROUP_4 = "interstitial_g4_partner_bid";
    public static final String PRIMARY_GROUP_5 = "interstitial_g5_primary";
    public static final String FLOOR_GROUP_5_FIRST = "interstitial_g5_floor1";
    public static final String FLOOR_GROUP_5_SECOND = "interstitial_g5_floor2";
    public static final String FALLBACK_GROUP_5 = "interstitial_g5_fallback";
    public static final String PARTNER_GROUP_5 = "interstitial_g5_partner";
    public static final String PARTNER_BID_GROUP_5 = "interstitial_g5_partner_bid";
    public static final String PRIMARY_GROUP_6 = "interstitial_g6_primary";
    public static final String FLOOR_GROUP_6_FIRST = "interstitial_g6_floor1";
    public static final String FLOOR_GROUP_6_SECOND = "interstitial_g6_floor2";
    public static final String FALLBACK_GROUP_6 = "interstitial_g6_fallback";
    public static final String PARTNER_GROUP_6 = "interstitial_g6_partner";
    public static final String PARTNER_BID_GROUP_6 = "interstitial_g6_partner_bid";
    public static final String PRIMARY_GROUP_7 = "interstitial_g7_primary";
    public static final String FLOOR_GROUP_7_FIRST = "interstitial_g7_floor1";
    public static final String FLOOR_GROUP_7_SECOND = "interstitial_g7_floor2";
    public static final String FALLBACK_GROUP_7 = "interstitial_g7_fallback";
    public static final String PARTNER_GROUP_7 = "interstitial_g7_partner";
    public static final String PARTNER_BID_GROUP_7 = "interstitial_g7_partner_bid";

    /**
     * The default group has three floors instead of two, plus mediation and extra slots, so it has
     * nine names against six per numbered group.
     */
    public static final String PRIMARY_DEFAULT = "interstitial_primary";
    public static final String FLOOR_DEFAULT_FIRST = "interstitial_floor1";
    public static final String FLOOR_DEFAULT_SECOND = "interstitial_floor2";
    public static final String FLOOR_DEFAULT_THIRD = "interstitial_floor3";
    public static final String FALLBACK_DEFAULT = "interstitial_fallback";
    public static final String MEDIATION_DEFAULT = "interstitial_mediation";
    public static final String EXTRA_DEFAULT = "interstitial_extra";
    public static final String PARTNER_DEFAULT = "interstitial_partner";
    public static final String PARTNER_BID_DEFAULT = "interstitial_partner_bid";

    /** One slot of a unit table: its entry in the mediation config's form (prefix + unit id). */
    public abstract static class Unit {
        /**
         * The entry is the prefix joined to the id. For example, a FloorAdUnit of
         * FLOOR_GROUP_1_FIRST holds "ad_m-i-interstitial_g1_floor1". A null id still gives a
         * non-null entry, because Java string concatenation appends the text "null".
         */
        public final String entry;

        /**
         * Only subclasses can make a Unit, and each of them supplies its own prefix.
         */
        protected Unit(String prefix, String id) {
            this.entry = prefix + id;
        }
    }

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private AdIds() {
    }

    /**
     * The chain of a unit table, in the order given (null slots left out), read through the
     * mediation config parser like any other config.
     */
    public static ArrayList<AdUnit> buildUnits(Context context, AdPositionConfig positionConfig, Unit... units) {
        // The array order is the chain order, so units must be passed highest priority first.
        JSONArray entries = new JSONArray();
        for (Unit unit : units) {
            // A null slot is dropped rather than left as a gap. For example, (primary, null,
            // fallback) yields two entries: primary, then fallback.
            if (unit != null) {
                entries.put(unit.entry);
            }
        }
        // Each call gets a fresh list, so results of separate calls never share units.
        ArrayList<AdUnit> list = new ArrayList<>();
        // The entries go in as JSON text, for example ["ad_m-i-interstitial_primary"], the same
        // form as any other mediation config. The parser adds its units into the list that is
        // passed in.
        AdConfigParser.INSTANCE.parseAds(context, list, entries.toString(), new AdLayoutConfig(0), positionConfig);
        // The list is returned just as the parser left it, so it can hold fewer units than were
        // passed in.
        return list;
    }
}
