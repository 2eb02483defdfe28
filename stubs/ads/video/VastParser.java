// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the state of one VAST document's parse (com.my.target.ItemBinding walks the document and calls these).
// The XML steps work; the stand-in reads Impression links and skips Creatives, Extensions and
// AdVerifications (no video is served here, so no banner is read from a creative).
package ads.video;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import viewability.OmData;

public class VastParser {
    public final AdSlotConfig slotConfig;
    public final AdRequestConfig requestConfig;
    public final List<BannerSettings> banners = new ArrayList<>();
    public final ArrayList statistics = new ArrayList();
    public final ArrayList companions = new ArrayList();
    public final ArrayList trackingEvents = new ArrayList();
    public final ArrayList trackingLinks = new ArrayList();
    public boolean isWrapper;
    public AdRequestConfig wrapperConfig;
    public OmData omData;
    public String sourceName;

    public VastParser(AdSlotConfig slotConfig, AdRequestConfig requestConfig) {
        this.slotConfig = slotConfig;
        this.requestConfig = requestConfig;
    }

    /** The parser's event, or Integer.MIN_VALUE when it fails. */
    public static int eventType(XmlPullParser parser) {
        try {
            return parser.getEventType();
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    public static int next(XmlPullParser parser) {
        try {
            return parser.next();
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    /** Moves to the current element's next child: 2 at its start tag, else the end (3) or the document's end (1). */
    public static int nextChild(XmlPullParser parser) {
        int event;
        do {
            event = next(parser);
        } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG
                && event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE);
        return event;
    }

    /** Skips the element at its start tag, to its end tag. */
    public static void skip(XmlPullParser parser) {
        if (eventType(parser) != XmlPullParser.START_TAG) {
            return;
        }
        int depth = 1;
        while (depth > 0) {
            int event = next(parser);
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT || event == Integer.MIN_VALUE) {
                return;
            }
        }
    }

    /** The element's text, trimmed (null when it has none); the parser ends at its end tag. */
    public static String readText(XmlPullParser parser) {
        try {
            String text = parser.nextText().trim();
            return text.isEmpty() ? null : text;
        } catch (Exception e) {
            skip(parser);
            return null;
        }
    }

    public void parseImpression(XmlPullParser parser) {
        String url = readText(parser);
        if (url != null) {
            trackingLinks.add(new AdStatistic("impression", url));
        }
    }

    public void parseCreatives(XmlPullParser parser) {
        skip(parser);
    }

    public void parseExtensions(XmlPullParser parser) {
        skip(parser);
    }

    public void parseAdVerifications(XmlPullParser parser) {
        skip(parser);
    }

    public void applyTrackingEvent(String type, String url, BannerSettings banner) {
        banner.statHolder.stats.add(new AdStatistic(type, url));
    }
}
