package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.ConfirmBottomSheetDialog;
import app.dialog2.DarkModeTipDialog;
import app.filewatch.FileScanner;
import app.model2.PreviewSettings;
import app.support.UserPrefs;
import feedback.FeedbackType;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogStepTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 1000 && FileScanner.getInstance().running.get(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home opened with the dark-mode offer due, its offer shown. */
    private static ActivityController<PdfReaderHomeActivity> homeOfferingDarkMode() throws InterruptedException {
        ActivityController<PdfReaderHomeActivity> home = Robolectric.buildActivity(PdfReaderHomeActivity.class);
        UserPrefs.getInstance(home.get()).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, false);
        home.setup();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DarkModeTipDialog);
        return home;
    }

    /** The offer's Try keeps its flag and takes the dark theme: the home made again with dark flags and bars, and a later start's settings load. */
    @Test
    public void theDarkModeOffersTryLeavesTheHomeDarkAndTheSettingsReadable() throws Exception {
        UserPrefs.instance = null;
        // The theme change recreates every activity AppCompat holds: earlier tests' screens, left alive, are let go.
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        ActivityController<PdfReaderHomeActivity> home = homeOfferingDarkMode();
        Dialog offer = ShadowDialog.getLatestDialog();
        try {
            offer.findViewById(R.id.tv_try).performClick();
            idle(); // the home is made again in the dark theme
            // the flags the bars, note editor and dialogs read follow it, and the navigation bar is dark under light icons
            assertTrue(ReaderApplication.isDarkTheme && ReaderApplication.isNightMode);
            android.view.Window window = home.get().getWindow();
            assertFalse(new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightNavigationBars());
            assertEquals(0xFF14161A, window.getNavigationBarColor());
            PreviewSettings.instance = null;
            PreviewSettings.getInstance(home.get());
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            pdf.reader.pdfviewer.pdfeditor.ReaderApplication.themeChanging = false;
            UserPrefs.instance = null;
        }
    }

    /** The splash keeps the first start; twenty days after it the home screen makes no dark-mode offer. */
    @Test
    public void noDarkModeOfferAfterTheFirstTwoWeeks() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        SharedPreferences prefs = AppPrefs.getPreferences(splash);
        long firstStart = prefs.getLong(AppPrefs.KEY_INSTALL_TIME, -1L);
        assertNotEquals(-1L, firstStart);
        prefs.edit().putLong(AppPrefs.KEY_INSTALL_TIME, firstStart - 20 * 86_400_000L).commit();
        splash.finish();

        UserPrefs.getInstance(splash).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, false);
        Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DarkModeTipDialog);
    }

    @Test
    public void sentFeedbackShowsTheThanksSheetAfterTheOfferWhenTheHomeScreenComesBack() throws Exception {
        MyFeedbackActivity feedback = Robolectric.buildActivity(MyFeedbackActivity.class).setup().visible().get();
        idle();
        ((EditText) feedback.findViewById(R.id.et_input)).setText("The first page stays blank");
        ((RecyclerView) feedback.findViewById(R.id.rv_reason)).getChildAt(0).performClick();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertTrue(feedback.isFinishing());

        // Back home, the chain's first step (the dark-mode offer, made once an install: UserPrefs is
        // app-wide, so an earlier home test may have made it) shows; closing it hands on.
        UserPrefs.getInstance(feedback).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, false);
        ActivityController<PdfReaderHomeActivity> home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof DarkModeTipDialog);
        offer.findViewById(R.id.tv_later).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ConfirmBottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertEquals(FeedbackType.GENERAL, ((ConfirmBottomSheetDialog) sheet).type);

        // Closed, then the home screen comes back: the chain runs again and shows no second sheet.
        sheet.dismiss();
        home.pause().resume();
        idle();
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    /** The system's dark mode switched while the offer shows makes the home again (no uiMode in its configChanges): the old home's offer, its window closed with it, is let go by the app. */
    @Test
    public void aHomeMadeAgainWhileTheOfferShowsIsNotHeldByTheApp() throws Exception {
        UserPrefs.instance = null;
        ActivityController<PdfReaderHomeActivity> home = homeOfferingDarkMode();
        Dialog offer = ShadowDialog.getLatestDialog();
        android.os.IBinder token = home.get().getWindow().getAttributes().token;
        android.content.res.Configuration night = new android.content.res.Configuration(home.get().getResources().getConfiguration());
        night.uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL;
        home.configurationChange(night);
        // Android closes the old screen's windows, its dialogs' too (Robolectric leaves them open)
        android.view.WindowManagerGlobal.getInstance().closeAll(token, PdfReaderHomeActivity.class.getName(), "Activity");
        idle();
        // the app's configuration listeners (ComponentCallbacksController) no longer hold it, nor the old home through it
        java.lang.reflect.Field field = android.app.Application.class.getDeclaredField("mCallbacksController");
        field.setAccessible(true);
        Object controller = field.get(home.get().getApplication());
        field = controller.getClass().getDeclaredField("mComponentCallbacks");
        field.setAccessible(true);
        java.util.List<?> callbacks = (java.util.List<?>) field.get(controller);
        assertFalse(callbacks != null && callbacks.contains(offer));
    }
}
