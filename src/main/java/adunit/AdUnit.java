package adunit;

import ads.AdType;
import ads.extras.AdExtras;

/** One entry of a mediation chain: its format, the config entry it came from and its network id. */
public final class AdUnit {
    public final AdType type;
    public final String key;
    public final AdExtras config;

    public AdUnit(AdType type, String key, AdExtras config) {
        this.type = type;
        this.key = key;
        this.config = config;
    }

    @Override
    public String toString() {
        return key;
    }
}
