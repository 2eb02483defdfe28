package adunits;

import java.util.ArrayList;

import ads.AdType;
import ads.extras.AdExtras;
import adunit.AdUnit;
import bidding.AdFormat;

/**
 * Builds the mediation unit that a config key names for a bidding format (PdfHelper's route
 * tables): the unit of the given format under that key.
 */
public final class AdUnitFactory {
    private AdUnitFactory() {
    }

    /** A unit already in {@code units} under the same key and format is handed back; else a new one. */
    public static AdUnit build(AdFormat format, String key, ArrayList<?> units) {
        AdType type = typeOf(format);
        for (Object o : units) {
            if (o instanceof AdUnit && ((AdUnit) o).type == type && key.equals(((AdUnit) o).key)) {
                return (AdUnit) o;
            }
        }
        return new AdUnit(type, key, new AdExtras(key));
    }

    /** The unit of a network's ad class under a key: one already in {@code units} is handed back; else a new one. */
    public static AdUnit createAdUnit(String className, String key, ArrayList<?> units) {
        for (Object o : units) {
            if (o instanceof AdUnit && className.equals(((AdUnit) o).className) && key.equals(((AdUnit) o).key)) {
                return (AdUnit) o;
            }
        }
        return new AdUnit(className, key, new AdExtras(key));
    }

    private static AdType typeOf(AdFormat format) {
        if (format == AdFormat.NATIVE) {
            return AdType.NATIVE;
        }
        if (format == AdFormat.NATIVE_BANNER) {
            return AdType.NATIVE_BANNER;
        }
        if (format == AdFormat.INTERSTITIAL) {
            return AdType.INTERSTITIAL;
        }
        return AdType.BANNER;
    }
}
