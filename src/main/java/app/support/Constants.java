package app.support;

import ads.request.StringDecoder;

public final class Constants {
    public static String configValue;
    public static String secondaryConfigValue;

    static {
        StringDecoder.AdHelpers.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("",
                "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        configValue = StringDecoder.decodeString("", "");
        secondaryConfigValue = StringDecoder.decodeString("", "");
    }
}
