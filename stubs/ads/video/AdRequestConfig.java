// Stand-in for an internal class of the myTarget SDK, which no registry serves: the ad request's
// configuration: ids that error events name, its address, the overrides its answer's banners take
// (Config's, and the ones below), its trackers and the follow-up requests (VAST wrappers, additionalData)
// its answer adds.
package ads.video;

import java.util.ArrayList;

import com.my.target.AdChoicesOptions;
import viewability.OmData;

public class AdRequestConfig extends Config {
    public String id;
    public String fallbackId;
    public String url;
    public String finalUrl;
    public String sourceName;
    public String advertisingLabel;
    public int redirectCount;
    public int doOnEmptyResponseFromId = -1;
    public boolean doAfter;
    public boolean midrollPoint;
    public int style = -1;
    public int clickArea = -1;
    public Boolean allowSeek;
    public Boolean allowSkip;
    public Boolean allowTrackChange;
    public Boolean directLink;
    public Boolean openInBrowser;
    public Boolean allowBackButton;
    public Boolean automute;
    public Boolean autoplay;
    public Boolean logErrors;
    public AdChoicesOptions adChoices;
    public OmData omData;
    public ArrayList statistics;
    public ArrayList companions;
    public final ArrayList<AdStatistic> serviceStatistics = new ArrayList<>();
    public final StatHolder statHolder = new StatHolder(StatScope.DEFAULT);
    public final ArrayList<AdRequestConfig> children = new ArrayList<>();

    public AdRequestConfig() {
    }

    public AdRequestConfig(String url, String finalUrl) {
        this.url = url;
        this.finalUrl = finalUrl;
    }
}
