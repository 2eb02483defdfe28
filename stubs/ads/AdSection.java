// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a banner's or card's statistics (ads.video.StatHolder under the name NativeAdEngine uses).
package ads;

import ads.video.StatHolder;

public class AdSection extends StatHolder {
    public AdSection() {
        super(null);
    }
}
