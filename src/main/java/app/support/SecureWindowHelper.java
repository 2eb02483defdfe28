package app.support;

import android.app.Activity;

import ads.request.StringDecoder.AdHelpers;
import app.model2.PreviewSettings;
import app.host.HostActivity;

public final class SecureWindowHelper {

    public static void setSecure(boolean enabled, Activity activity) {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        if (enabled) {
            activity.getWindow().addFlags(128);
        } else {
            activity.getWindow().clearFlags(128);
        }
        PreviewSettings.getInstance(activity).autoScroll = enabled;
        PreviewSettings.getInstance(activity).saveSettings(activity);
    }

    public static void refreshSecure(HostActivity activity) {
        boolean secure = PreviewSettings.getInstance(activity).autoScroll;
        setSecure(secure, activity);
    }
}
