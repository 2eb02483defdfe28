package app.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import ads.request.StringDecoder;
import app.analytics2.TrackingHelper;
import app.data2.ReaderSettings;

public final class CampaignUtils {

    static {
        StringDecoder.decodeString("", "");
    }

    public static final String SOURCE_KEY = StringDecoder.decodeString("", "");
    public static final String EXPECTED_MEDIUM = StringDecoder.decodeString("", "");

    public static final HashMap<String, String> SOURCE_MAP = new HashMap<String, String>() {{
        put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
    }};

    public static boolean tracked = false;

    public static boolean trackReferrer(Context context, String referrer) {

        String source = "";
        String medium = "";
        String campaign = "";

        for (String param : referrer.split(StringDecoder.decodeString("", ""))) {
            if (param.contains(StringDecoder.decodeString("", ""))) source = extractValue(param);
            if (param.contains(StringDecoder.decodeString("", ""))) medium = extractValue(param);
            if (param.contains(StringDecoder.decodeString("", ""))) campaign = extractValue(param);
        }

        boolean isTrackingValid = SOURCE_MAP.containsKey(source) && EXPECTED_MEDIUM.equals(medium);

        if (isTrackingValid) {

            if (!TextUtils.isEmpty(campaign)) {
                TrackingHelper.logInternal(context, SOURCE_KEY, SOURCE_MAP.get(source), campaign);
            } else {
                TrackingHelper.logIfValid(context, SOURCE_KEY, SOURCE_MAP.get(source));
            }

            StringDecoder.decodeString("", "");
            String mappedSource = SOURCE_MAP.get(source);
            StringDecoder.decodeString("", "");
            String tag = EventTag.value;
            String sourceName = EventSource.value;
            ReaderSettings settings = ReaderSettings.INSTANCE;
        }
        return isTrackingValid;
    }

    public static String extractValue(String param) {
        String[] parts = param.split(StringDecoder.decodeString("", ""));
        return parts.length == 2 ? parts[1] : "";
    }
}
