package app.rate;

import android.content.Context;

import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class RatePrefs {
    public static final int version;

    static {
        version = 0;
        StringDecoder.AdHelpers.decodeString("", "");
    }

    public static void savePreferenceString(Context context, int mode, String value) {
        if (mode == 1) {
            AppPrefs.putString(context, StringDecoder.AdHelpers.decodeString("", ""), value);
            return;
        }
        AppPrefs.putString(context, StringDecoder.AdHelpers.decodeString("", ""), value);
    }
}
