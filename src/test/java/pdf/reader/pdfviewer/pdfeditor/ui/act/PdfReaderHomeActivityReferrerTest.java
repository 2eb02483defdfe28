/*
 * Robolectric test of the home screen's install-referrer read. The test installs a store package
 * whose referrer service binds to a stub that counts reads. It opens a home screen and polls until
 * that connection is unbound. It then opens a second home screen and waits for a second unbind and
 * a second read.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import app.support.CampaignUtils;

/**
 * The home screen's install-referrer check (StartupPermissionRunnable, ReferrerStateListener, ReferrerHelper): one
 * connection at a time (CampaignUtils.tracked), closed and released when it ends; the key that would keep a read for
 * good is hidden and keeps nothing, so the next home screen reads again.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderHomeActivityReferrerTest {

    /** Play's referrer service as the device would bind it: it counts the reads. */
    static final class PlayReferrerService extends IGetInstallReferrerService.Stub {
        /**
         * The field is volatile because c may run on a thread other than the test's, while the
         * test reads the count after polling.
         */
        volatile int reads;

        PlayReferrerService() {
            // The stub is registered under the service's descriptor, so a local lookup by that
            // name returns this object.
            attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        }

        @Override
        public Bundle c(Bundle request) {
            reads++;
            Bundle details = new Bundle();
            details.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
            return details;
        }
    }

    @Test
    public void homeReadsTheInstallReferrerAndAnEndedConnectionLetsTheNextHomeReadAgain() throws Exception {
        // The static flag is reset so that a connection counted by an earlier test in the same
        // process does not stop this one.
        CampaignUtils.tracked = false;
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = "com.android.vending";
        // Installing the store package, then adding the service and its action filter below, lets
        // a bind intent with that action resolve to this component.
        packages.installPackage(store);
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        PlayReferrerService play = new PlayReferrerService();
        // A bind to this component hands back the counting stub as its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service, play);

        ActivityController<PdfReaderHomeActivity> first = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        ActivityController<PdfReaderHomeActivity> second = null;
        try {
            // The loop polls for up to 1000 × 20 ms, about 20 seconds, idling the main looper each
            // time. An unbound connection marks the end of the read.
            for (int i = 0; i < 1000 && shadowOf(app).getUnboundServiceConnections().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, play.reads);
            // Exactly one unbind shows that the first connection was closed before the second home
            // screen starts.
            assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

            second = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
            // The test waits for a second unbind. With only one, the second screen's read has not
            // ended, or it never connected.
            for (int i = 0; i < 1000 && shadowOf(app).getUnboundServiceConnections().size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, play.reads);
        } finally {
            // Both screens are torn down in finally, so that their lifecycle work does not leak
            // into later tests even when an assertion fails.
            first.pause().stop().destroy();
            if (second != null) second.pause().stop().destroy();
            MergePdfActivityTest.drainScannerPool();
        }
    }
}
