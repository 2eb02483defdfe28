// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the element defaults (display mode) and a button's highlight switch.
package ads.video;

public class Defaults {
    public static final int DEFAULT_MODE = 0;
    public boolean highlightEnabled;
}
