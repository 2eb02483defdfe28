package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package look-ups for the update check. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** True when the package with this name is installed on the device. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
