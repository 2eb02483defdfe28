package app.support;

import android.app.Activity;
import android.view.WindowManager;

import ads.request.StringDecoder.AdHelpers;
import app.model2.PreviewSettings;
import app.host.HostActivity;

public final class SecureWindowHelper {

    public static void setSecure(boolean enabled, Activity activity) {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        PreviewSettings.getInstance(activity).autoScroll = enabled;
        PreviewSettings.getInstance(activity).saveSettings(activity);
    }

    public static void refreshSecure(HostActivity activity) {
        boolean secure = PreviewSettings.getInstance(activity).autoScroll;
        setSecure(secure, activity);
    }
}
