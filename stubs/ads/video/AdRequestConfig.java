// Stand-in for an internal class of the myTarget SDK, which no registry serves: the ad request's
// configuration ids that error events name.
package ads.video;

public class AdRequestConfig {
    public String id;
    public String fallbackId;
}
