// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// one tracker: its type ("click", "ctaClick", "impression"...) and link.
package ads.video;

public class AdStatistic {
    public final String type;
    public final String url;

    public AdStatistic(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
