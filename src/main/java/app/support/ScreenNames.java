package app.support;

import ads.request.StringDecoder;

/** The hidden screen-name tags of the analytics events; none of them is decoded. */
public final class ScreenNames {
    public static final String TAG = StringDecoder.decode("", "");

    private ScreenNames() {
    }
}
