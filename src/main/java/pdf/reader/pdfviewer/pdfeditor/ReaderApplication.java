package pdf.reader.pdfviewer.pdfeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.analytics2.AnalyticsTracker;
import app.crash.CrashHandler;
import com.chibatching.kotpref.Kotpref;
import app.ui.Visibility;

/**
 * The app's Application: keeps the process-wide context that the code reaches through
 * getAppContext()/getInstance(), and runs the one-time start-up work once.
 */
public class ReaderApplication extends Application {
    public static ReaderApplication instance;
    public static pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTask compressTask;
    /** The screen a compression was started from (BasePdfActivity.compressFont). */
    public static String pendingActivityName;
    private static boolean initialized;
    /** Set on the first launch of a day (TrackingHelper.trackDailyLaunch). */
    public static boolean dailyFirstOpen;
    /** Whether this install's user is new (the analytics' first-session events); nothing sets it yet. */
    public static boolean isNewUser;
    /** Set from the debug settings page (its load-failure button); nothing in the tree reads it. */
    public static boolean debugFlag;
    /** Analytics may track the start funnel (AnalyticsTracker.trackIfReady); ready once start-up ran. */
    public static boolean isTrackingEnabled = true;
    public static boolean isTrackingReady;

    /** The app's live activities, oldest first (kept by Visibility.Tracker). */
    public static final ArrayList<Activity> CURRENT_COMMON_PREFS = new ArrayList<>();
    /** The app runs in its dark theme: the same value as isNightMode, under the name BaseActivity reads. */
    public static boolean isDarkTheme;
    /** A theme switch is recreating the screens (BaseActivity.applyThemeTransition). */
    public static boolean themeChanging;
    /** Screens close as soon as they are created (BaseActivity.onCreate). */
    public static boolean shouldAbortActivities;

    /** The screens are in night mode (read at start, on each configuration change and as each screen is made). */
    public static boolean isNightMode;
    /** Whether ads are off for this user (the home banner stays hidden). */
    public static boolean adsDisabled;
    /** Whether one of the app's dialogs is showing (bottom sheets keep it below API 27). */
    private static final MutableLiveData<Boolean> DIALOG_SHOWING = new MutableLiveData<>(false);

    public static MutableLiveData<Boolean> dialogShowingState() {
        return DIALOG_SHOWING;
    }

    /** Banners take the alternate unit table; nothing in the tree chooses it, so the first table is used. */
    public static boolean useAlternateAdUnits;

    /** Holds back the home screen's tip prompts (ConsentDialogStep); nothing in the tree sets it. */
    public static boolean suppressTips;

    /** The preview flag waits to be cleared (PrefResetTask); nothing in the tree sets it. */
    public static boolean resetPending;

    /** When the newest screen was opened: PdfViewerFinishObserver closes screens opened before it. Nothing in the tree sets it. */
    public final java.util.concurrent.atomic.AtomicLong latestOpenTime = new java.util.concurrent.atomic.AtomicLong();

    private final app.search.PreviewViewModel previewViewModel = new app.search.PreviewViewModel();

    /** The app-wide state that the home screen's prompt chain reads. */
    public static app.search.PreviewViewModel getPreviewViewModel() {
        return instance.previewViewModel;
    }

    /** Called before a banner request: the ad networks (stand-ins here) need no start-up. */
    public static void prepareAds() {
    }

    /** The callback waiting for a file's password; a convert, split or merge step clears it. */
    public Object passwordCallback;

    public void setPasswordCallback(Object callback) {
        this.passwordCallback = callback;
    }

    public static ReaderApplication getInstance() {
        return instance;
    }

    /** The files opened from the result lists in this run, in order (BasePdfActivity, DialogActionListener). */
    public final java.util.LinkedHashSet<String> openedPaths = new java.util.LinkedHashSet<>();

    public void markOpened(String path) {
        if (path != null) {
            openedPaths.add(path);
        }
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The start-up work that may wait for the first screen: run once per process. */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        AnalyticsTracker.INSTANCE.registerEventGroupA();
        AnalyticsTracker.INSTANCE.registerEventGroupB();
        AnalyticsTracker.INSTANCE.setAnalyticsEnabled(true);
        isTrackingReady = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ads.config.AdsConfig.application = this;
        readNightMode(getResources().getConfiguration());
        Kotpref.INSTANCE.init(this);
        billing.BillingRepository.INSTANCE.setApplication(this);
        billing.BillingRepository.INSTANCE.setBillingConfig(app.billing.config.BillingConfig.INSTANCE);
        registerActivityLifecycleCallbacks(new Visibility.Tracker());
        new app.ui.ActivityTracker(this);
        installCrashHandler();
    }

    /** Binds the crash handler to this application and routes uncaught exceptions to it. */
    private void installCrashHandler() {
        CrashHandler crashHandler = CrashHandler.Holder.INSTANCE;
        crashHandler.application = this;
        crashHandler.boundApplication = this;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            crashHandler.handleCrash(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        readNightMode(newConfig);
    }

    /** Also read as each screen is made (Visibility.Tracker): AppCompat's default night mode, set by a theme switch, comes first. */
    public static void readNightMode(Configuration configuration) {
        int mode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        isDarkTheme = isNightMode = mode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES || mode != androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
                && (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** After a crash: closes the live screens. */
    public void onCrash() {
        for (Activity activity : new ArrayList<>(CURRENT_COMMON_PREFS)) {
            activity.finish();
        }
    }

    /** A crash off the main thread (CrashHandler, RunnableDispatcher kind 6): the delayed start-up work runs, once a process. */
    public void onDelayedInit() {
        initialize();
    }

    /** A screen closed itself in onCreate: it leaves the list of live screens. */
    public static void onActivityAborted(Activity activity) {
        CURRENT_COMMON_PREFS.remove(activity);
    }

    /** A screen that passed its start checks joins the list of live screens (once). */
    public static void registerActivity(Activity activity) {
        if (!CURRENT_COMMON_PREFS.contains(activity)) {
            CURRENT_COMMON_PREFS.add(activity);
        }
    }

    /** The app went back to the splash screen: start-up work runs again there. */
    public static synchronized void onAppRestarted() {
        initialized = false;
    }

    /** Cleared when the app is closed for good (StoreRedirectListener, after sending the user to the store). */
    public static boolean appRunning = true;
    /** Whether this build only views files; handed to the policy screen. */
    public static boolean viewOnly;
    public static boolean newFlowEnabled;

    public static boolean isNewFlowEnabled() {
        return newFlowEnabled;
    }

    /** Tracking is on but its events are sent without a label (ReaderCallbacks). */
    public static boolean trackingMuted;
    /** Whether the feature-request dialog has shown (DispatchingFunction kind 4 sets it when the FAQ opens it). */
    public final androidx.lifecycle.MutableLiveData<Boolean> featureDialogShown = new androidx.lifecycle.MutableLiveData<>(false);

    /** When a screen last closed itself by its close step (ViewActionTask kind 0, the PDF-to-Word preview). */
    public static long lastPageClosedAt;

    public static void notifyPageClosed() {
        lastPageClosedAt = System.currentTimeMillis();
    }

    /** Whether a security question guards the app (ActionDispatcher kind 6 sets it off once the question is cleared). */
    public final androidx.lifecycle.MutableLiveData<Boolean> appLockState = new androidx.lifecycle.MutableLiveData<>(false);
    /** Set once a security question is saved (ActivityActionHandler kind 10, the security question dialog's confirm). */
    public final androidx.lifecycle.MutableLiveData<Boolean> securityChanged = new androidx.lifecycle.MutableLiveData<>();

    /** The storage permission's first-run flow (StoragePermissionFragment): access granted, the home may follow, and
     * whether the first-run screens were reached and left; trackFirstFlow turns on the flow's events. */
    public static boolean storageGranted;
    public static boolean startPageShown;
    public static boolean readyForHome;
    public static boolean firstFlowStarted;
    public static boolean firstFlowFinished;
    public static boolean trackFirstFlow;

    /** Opens the home over whatever screens are open (callbacks3.LayoutBinder kind 0). */
    public void returnHome() {
        startActivity(new android.content.Intent(this, pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** The application, under the short name the uri resolver (app.support.FileUtils) calls it by. */
    public static ReaderApplication j() {
        return getInstance();
    }

    /** Drops the app's cached work files (a converted file's preview is left: ActivityInitializer kind 3). */
    public static void clearCache() {
        java.io.File[] files = getInstance().getCacheDir().listFiles();
        if (files != null) for (java.io.File f : files) if (f.isFile()) f.delete();
    }

    /** The merge running now (MergePdfActivity.startMerge sets it): leaving its screen mid-way stops it (callbacks3.DeferredAction kind 1). */
    public pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager backgroundTask;

    public void stopBackgroundTask() {
        if (backgroundTask != null) {
            backgroundTask.cleanup();
            backgroundTask = null;
        }
    }

    /** Closes every live screen of the app (IndexedLambda kinds 2-4 leave this way). */
    public void exitApp() {
        for (android.app.Activity a : new ArrayList<>(CURRENT_COMMON_PREFS)) a.finish();
    }
}
