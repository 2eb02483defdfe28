// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the public view of a native ad's banner.
package content;

import ads.AdData;

public class AdConfig {
    public final AdData banner;

    public AdConfig(AdData banner) {
        this.banner = banner;
    }
}
