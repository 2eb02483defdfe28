package app.inject;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Checks that a service component the asset-pack graph needs is declared in the app (PdfReaderSupport kind 4). */
public final class BillingSupportChecker {
    public static void check(PackageManager packageManager, ComponentName component) {
        try {
            packageManager.getServiceInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(component.getClassName() + " is not declared in the manifest", e);
        }
    }
}
