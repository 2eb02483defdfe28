package ads.request;

/**
 * The string hider that the code calls under many package names (decode, decodeString, decrypt,
 * AdHelpers.decodeString, ...). It decodes nothing: each call returns its encoded argument as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String str, String key) {
        return str;
    }

    public static String decodeString(String str, String key) {
        return str;
    }

    public static String decodeString2(String str, String key) {
        return str;
    }

    public static String decrypt(String str, String key) {
        return str;
    }

    /** The same calls, under the name AdHelpers that most callers use. */
    public static final class AdHelpers {
        private AdHelpers() {
        }

        public static String decodeString(String str, String key) {
            return str;
        }

        public static String decode(String str, String key) {
            return str;
        }

        public static String decrypt(String str, String key) {
            return str;
        }

        public static String convert(String str, String key) {
            return str;
        }
    }
}
