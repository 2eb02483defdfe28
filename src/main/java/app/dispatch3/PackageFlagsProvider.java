package app.dispatch3;

import android.content.pm.PackageManager;

public final class PackageFlagsProvider {

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
