package ads.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

/** The ad layer's switches: test build, debug logging, the Application the ads were set up with. */
public final class AdsConfig {
    public static boolean testMode;
    public static boolean debugMode;
    public static Application application;

    private AdsConfig() {
    }

    /** True when the device's media sound is off. */
    public static boolean isMuted(Activity activity) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
