package app.dispatch3;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public final class SdkCompat {
    public static int sdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static Insets systemInsets(WindowInsets insets) {
        return insets.getInsets(16);
    }
}
