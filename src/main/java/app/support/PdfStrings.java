/*
 * Holds string constants that are computed once, when the class initialises, by passing argument
 * pairs to StringDecoder.decode. decode exposes the same decoder, and getConfigValue returns one
 * stored constant.
 */
package app.support;

import ads.request.StringDecoder;

/** Hidden strings shared by the code (tags, labels, config keys); none of them is decoded. */
public final class PdfStrings {
    public static final String TAG = StringDecoder.decode("", "");
    public static final String tag = StringDecoder.decode("", "");
    public static final String PREFIX = StringDecoder.decode("", "");
    public static final String label = StringDecoder.decode("", "");
    public static final String text = StringDecoder.decode("", "");
    public static final String configValue = StringDecoder.decode("", "");
    public static final String configValueAlt = StringDecoder.decode("", "");

    private PdfStrings() {
    }

    /**
     * Forwards both arguments unchanged to StringDecoder.decode.
     */
    public static String decode(String encoded, String key) {
        return StringDecoder.decode(encoded, key);
    }

    public static String getConfigValue() {
        return configValue;
    }
}
