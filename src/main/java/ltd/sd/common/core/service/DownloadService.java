package ltd.sd.common.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import prefs.PrefsHelper;

/**
 * Started by AppInitializer when the remote settings are due (update_interval days after last_post_time):
 * notes the time of this fetch (the settings server's address is a hidden string) and stops.
 */
public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PrefsHelper.getPrefs(this).edit().putLong("last_post_time", System.currentTimeMillis()).apply();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
