// Stand-in for media3's Util.SDK_INT (media3 is not served): the device's API level.
package mediautil;

import android.os.Build;

public final class Platform {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
