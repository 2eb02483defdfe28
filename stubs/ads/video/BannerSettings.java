// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

import java.util.ArrayList;

import media.ImageData;
import media.ImageResource;

/** A parsed video banner. */
public class BannerSettings extends BaseElement {
    public boolean enabled = true;
    public String slotId;
    public float duration;
    public String closeActionText;
    public String replayActionText;
    public String closeDelayActionText;
    public boolean autoMute;
    public boolean showPlayerControls;
    public boolean autoPlay;
    public boolean hasCtaButton;
    public boolean allowClose;
    public boolean hasPause;
    public boolean allowReplay;
    public float allowCloseDelay;
    public final ArrayList<InlineBanner> companions = new ArrayList<>();
    public String source;
    public String label;
    public viewability.OmData omData;
    public ImageData previewImage;
    public RestoreClickListener ctaButton;
    public ShoppableElement shoppable;
    public ArrayList<app.tasks2.ShoppableAdItem> shoppableAdItems;
    public ImageResource media;

    public String getSource() {
        return source;
    }

    public ImageResource getMediaFile() {
        return media;
    }

    public int getWidth() {
        return media == null ? 0 : media.width;
    }

    public int getHeight() {
        return media == null ? 0 : media.height;
    }
    /** The promo banner's sound state and media size (com.my.target.PromoBannerLayout reads them). */
    public boolean muted;
    public ImageDimensions imageResource;
    public ImageDimensions fallbackDimensions;
}
