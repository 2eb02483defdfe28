package app.support;

import ads.request.StringDecoder;

/** The source name that CampaignUtils reads after a tracked campaign (a hidden string). */
public final class EventSource {
    public static final String value = StringDecoder.decodeString("", "");

    private EventSource() {
    }
}
