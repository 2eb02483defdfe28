package app.support;

import ads.request.StringDecoder;

public final class ArrowLayout {
    public static final String envFirst;
    public static final String envSecond;

    static {
        System.getenv(StringDecoder.decodeString("", ""));
        envFirst = System.getenv(StringDecoder.decodeString("", ""));
        envSecond = System.getenv(StringDecoder.decodeString("", ""));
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
    }
}
