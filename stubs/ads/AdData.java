// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// one native ad's banner as com.my.target.NativeAdEngine reads it (no ad is served, so none is parsed here).
package ads;

import java.util.ArrayList;

import ads.video.BannerSettings;
import ads.video.BaseElement;
import media.ImageData;

public class AdData extends BaseElement {
    public BannerSettings bannerSettings;
    public AdSection section = new AdSection();
    public CardConfig cardConfig;
    public ImageData image;
    public ImageData icon;
    public String label;
    public ImageData labelIcon;
    public final ArrayList<CardElement> cards = new ArrayList<>();

    public ArrayList getCards() {
        return cards;
    }
}
