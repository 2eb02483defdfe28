package app.support;

import ads.request.StringDecoder;

/** The log tag that CampaignUtils reads after a tracked campaign (a hidden string, like LogUtils2.TAG). */
public final class EventTag {
    public static final String value = StringDecoder.decodeString("", "");

    private EventTag() {
    }
}
