package app.analytics2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ads.config.AdsConfig;
import ltd.sd.common.core.service.DownloadService;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PolicyOverloadActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /** On a fresh install the remote settings are due: initApp starts DownloadService, which notes the fetch time. */
    @Test
    public void freshInstallStartsTheSettingsDownload() {
        Application app = RuntimeEnvironment.getApplication();
        AdsConfig.application = app;
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        AppInitializer.initApp(activity);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        assertEquals(true, PrefsHelper.getPrefs(app).getLong("last_post_time", 0L) > 0L);
    }

    /** openPolicy opens the policy screen. */
    @Test
    public void openPolicyOpensThePolicyScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        AppInitializer.openPolicy(activity, "settings");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyOverloadActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(PolicyOverloadActivity.class, started).setup();
    }
}
