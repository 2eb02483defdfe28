/*
 * Checks UpdateTypeChooser.resolveUpdateType against update infos produced by
 * AppUpdateHelper.checkForUpdate, with its static manager swapped for Play Core's
 * FakeAppUpdateManager. With no update the result is 0 even when immediate is preferred. An update
 * that allows only flexible gives 2 whichever way the preference goes. One that allows only
 * immediate gives 1 with the preference set.
 */
package app.update2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

@RunWith(RobolectricTestRunner.class)
public class UpdateTypeChooserTest {
    @After
    public void noManager() {
        // appUpdateManager is static, so leaving the fake in place would carry it into later
        // tests.
        AppUpdateHelper.appUpdateManager = null;
    }

    /** The update check as AppUpdateHelper runs it, on Play's fake manager. */
    private static AppUpdateInfo check(FakeAppUpdateManager fake) {
        AppUpdateHelper.appUpdateManager = fake;
        // A one-slot array is used because the lambda can only capture effectively final locals;
        // it receives the info the callback delivers.
        AppUpdateInfo[] got = new AppUpdateInfo[1];
        AppUpdateHelper.checkForUpdate((ReaderApplication) RuntimeEnvironment.getApplication(), info -> got[0] = info);
        // Drains the main looper so that a callback delivered there has run before got[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(got[0]);
        return got[0];
    }

    @Test
    public void updateTypeFollowsWhatPlayAllowsAndThePreference() {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        fake.setUpdateNotAvailable();
        assertEquals(0, UpdateTypeChooser.resolveUpdateType(true, check(fake)));

        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        AppUpdateInfo flexibleOnly = check(fake);
        assertEquals(2, UpdateTypeChooser.resolveUpdateType(false, flexibleOnly));
        assertEquals(2, UpdateTypeChooser.resolveUpdateType(true, flexibleOnly));

        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        AppUpdateInfo immediateOnly = check(fake);
        assertEquals(1, UpdateTypeChooser.resolveUpdateType(true, immediateOnly));
    }
}
