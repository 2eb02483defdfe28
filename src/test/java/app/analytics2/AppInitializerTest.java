/*
 * Robolectric tests of AppInitializer. initApp on a fresh install starts DownloadService, whose
 * start command stores last_post_time, and openPolicy starts PolicyOverloadActivity. An update
 * notice stored under updateinfoCode makes initApp show an alert with the notice's info text, and
 * its positive button stores the notice's version. Tests that call initApp directly set
 * AdsConfig.application first; the home-screen test relies on ReaderApplication having set it.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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
        // The service is only recorded as started, not run, so the test builds and starts it
        // itself below.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Creating the service and delivering one start command runs the download; a positive
        // last_post_time afterwards shows the fetch time was stored.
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
        // Building the started screen from the intent openPolicy sent checks that
        // PolicyOverloadActivity can be set up from it.
        Robolectric.buildActivity(PolicyOverloadActivity.class, started).setup();
    }

    /** The home calls initApp as it is made (ReaderApplication set AdsConfig.application): a stored notice's prompt shows over it, none without one. */
    @Test
    public void theHomeShowsTheUpdatePromptOfAStoredNoticeOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class).setup();
        // With no notice stored, the first home screen shows no prompt.
        assertEquals(0, updatePrompts());
        // The notice has type 1 and update_ver 7; its info text "Faster" is what updatePrompts
        // matches on.
        String notice = new JSONObject().put("package", "none").put("type", 1).put("update_ver", 7)
                .put("url_market", "market://details?id=x").put("title", "New version").put("info", "Faster").toString();
        PrefsHelper.getPrefs(app).edit().putString("updateinfoCode", notice).apply();
        Robolectric.buildActivity(pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class).setup();
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
        assertEquals(1, updatePrompts());
    }

    /** The update prompts on show: alert dialogs with the notice's text. */
    private static long updatePrompts() {
        // Idling first lets prompts queued by initApp appear before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Only dialogs still showing with "Faster" as their message count, so dialogs that are
        // closed or carry other text are left out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                && "Faster".equals(String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()))).count();
    }

    /** The update prompt is shown by initApp: a stored update notice (type 1, a newer version) opens UpdateDialogs' dialog. */
    @Test
    public void aStoredNewerVersionShowsTheUpdatePrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdsConfig.application = app;
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        String notice = new JSONObject().put("package", "none").put("type", 1).put("update_ver", 7)
                .put("url_market", "market://details?id=x").put("title", "New version").put("info", "Faster").toString();
        PrefsHelper.getPrefs(app).edit().putString("updateinfoCode", notice).apply();
        AppInitializer.initApp(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button stores the notice's update_ver 7 as update_version, which
        // is read back after the idle.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, PrefsHelper.getPrefs(app).getInt("update_version", 0));
    }
}
