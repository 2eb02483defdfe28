package app.helpers;

import ads.request.StringDecoder;

/** A preferences key ShowTrialRunnable names; the code hides its text. */
public final class CounterTag {
    public static final String TAG = StringDecoder.decode("", "");
}
