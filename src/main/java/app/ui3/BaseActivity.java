package app.ui3;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.AdHelpers;
import app.cache.ActionType;
import app.data.PdfHelper;
import app.dialog2.MemoryLowDialog2;
import app.insets.ApiLevelKt;
import app.insets.WindowSystemBarsKt;
import app.analytics2.AnalyticsTracker;
import app.support.KeyboardWatcher;
import app.support.LocaleUtils;
import app.support.LogHelper;
import app.support.LogUtils2;
import app.support.SnackbarUtils;
import app.support.SystemUtils;
import app.task2.LayoutChangeHandler;
import app.task2.LoadState;
import app.task2.PendingQueue;
import app.task2.SnackbarHelper;
import app.task2.UndoSnackBar;
import app.task2.UndoSnackbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.host.HostActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.activity.result.contract.ActivityResultContracts;
import crashes.ActivityCreateException;
import kotlin.NoWhenBranchMatchedException;
import pdfopen.PdfOpenManager;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.Reference;
import java.util.Locale;
import java.util.regex.Pattern;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public abstract class BaseActivity extends HostActivity implements ui.IActivity {

    public static final String TAG = AdHelpers.decodeString("", "");

    /** Leaves a tool screen; toHome (the tool was opened from outside the home screen) opens the home screen first. */
    public static void closeScreen(Activity activity, boolean toHome) {
        if (toHome) {
            activity.startActivity(new Intent(activity, pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        activity.finish();
    }

    public KeyboardWatcher keyboardWatcher;

    public String pendingData;

    public String pendingExtra;

    public Locale currentLocale;

    public Context originalContext;

    public boolean isPaused = false;

    public boolean aborted = false;

    public boolean fullScreenMode = false;

    public boolean immersiveMode = false;

    public boolean forceAbort = false;

    public String pendingAction = "";

    /** When this screen was created (PdfViewerFinishObserver compares it with ReaderApplication.latestOpenTime). */
    public final long openTime = System.currentTimeMillis();

    /** How the system bars sit over this screen, read by app.insets' layout listeners; nothing in the tree changes it from the plain layout. */
    public final SystemBarState systemBarState = new SystemBarState();

    public static final class SystemBarState {
        /** The content keeps its padding under the bars. */
        public boolean keepPadding;
        /** The content is padded to fit the navigation bar. */
        public boolean fitsNavigationBar;
        /** The navigation bar is hidden. */
        public boolean hideNavigationBar;
    }

    public final ActivityResultLauncher<Intent> filesLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handlePickerResult(result, ActionType.FILE));

    public final ActivityResultLauncher<Intent> storageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handlePickerResult(result, ActionType.DOCUMENT));

    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handlePickerResult(result, ActionType.IMAGE));

    public final ActivityResultLauncher<Intent> manageStorageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handlePickerResult(result, ActionType.FOLDER));

    public int getSolidBgColor() {
        return ContextCompat.getColor(this, pdf.reader.pdfviewer.pdfeditor.R.color.colorSolidBg);
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(this, pdf.reader.pdfviewer.pdfeditor.R.color.colorPrimary);
    }

    public abstract int getLayoutResId();

    public View createContentView() {
        return null;
    }

    public abstract void initData();

    public abstract void initViews();

    public void onReady() {
    }

    public final boolean isAlive() {
        return !isDestroyed() && !isFinishing();
    }

    public final boolean isTouchInsideView(MotionEvent motionEvent, View view) {
        if (view == null) {
            return false;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int left = iArr[0];
        int top = iArr[1];
        int width = view.getWidth() + left;
        int height = view.getHeight() + top;
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        return rawX >= left && rawX <= width && rawY >= top && rawY <= height;
    }

    public void onUiModeChanged(boolean enabled) {
    }

    public void applyWindowStyle(Window window) {
        int primaryColor = getPrimaryColor();
        int solidBgColor = getSolidBgColor();
        if (ApiLevelKt.isApiAtLeast(Build.VERSION_CODES.M)) {
            window.setStatusBarColor(primaryColor);
        } else {
            window.setStatusBarColor(Integer.MIN_VALUE);
        }
        if (ApiLevelKt.isApiAtLeast(Build.VERSION_CODES.O_MR1)) {
            window.setNavigationBarColor(solidBgColor);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        WindowCompat.setDecorFitsSystemWindows(window, true);
        boolean lightBars = !ReaderApplication.isDarkTheme;
        // WindowInsetsControllerCompat picks the implementation for the running API level.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(lightBars);
        insetsController.setAppearanceLightNavigationBars(lightBars);
        WindowSystemBarsKt.setSystemBarsVisible(window, !this.fullScreenMode && !this.immersiveMode);
    }

    public final void handlePickerResult(ActivityResult result, ActionType actionType) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent == null || intent.getData() == null) {
                return;
            }
            String str = "";
            try {
                str = this.pendingAction.substring(9, 18);
            } catch (Exception unused) {
            }
            Pattern pattern = Pattern.compile(AdHelpers.decodeString("", ""));
            boolean matches = false;
            if (str.isEmpty() || !pattern.matcher(str).matches()) {
                matches = true;
            } else if (pattern.matcher(str).matches() && intent.getDataString().contains(str)) {
                matches = true;
            }
            openShareTarget(intent, matches, actionType);
        }
    }

    public final void launchPicker() {
        ActionType actionType = ActionType.FILE;
        Intent intent = new Intent(AdHelpers.decodeString("", ""));
        int ordinal = actionType.ordinal();
        if (ordinal == 0) {
            ActivityResultLauncher<Intent> launcher = this.storageLauncher;
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else if (ordinal == 1) {
            ActivityResultLauncher<Intent> launcher = this.cameraLauncher;
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else if (ordinal == 2) {
            ActivityResultLauncher<Intent> launcher = this.filesLauncher;
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else if (ordinal != 3) {
        } else {
            ActivityResultLauncher<Intent> launcher = this.manageStorageLauncher;
            if (launcher != null) {
                launcher.launch(intent);
            }
        }
    }

    public final void launchWithKind(String action, String data, String extra, ActionType actionType) {
        Intent intent = new Intent(AdHelpers.decodeString("", ""));
        intent.putExtra(AdHelpers.decodeString("", ""), true);
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setType(AdHelpers.decodeString("", ""));
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.pendingAction = action;
            this.pendingData = data;
            this.pendingExtra = extra;
            int ordinal = actionType.ordinal();
            if (ordinal == 0) {
                ActivityResultLauncher<Intent> launcher = this.storageLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                }
            } else if (ordinal == 1) {
                ActivityResultLauncher<Intent> launcher = this.cameraLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                }
            } else if (ordinal == 2) {
                ActivityResultLauncher<Intent> launcher = this.filesLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                }
            } else if (ordinal != 3) {
            } else {
                ActivityResultLauncher<Intent> launcher = this.manageStorageLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                }
            }
        }
    }

    public final void openDocumentPicker(String action) {
        launchWithKind(action, this.pendingData, this.pendingExtra, ActionType.DOCUMENT);
    }

    public void openShareTarget(Intent intent, boolean matches, ActionType actionType) {
        int ordinal = actionType.ordinal();
        if (ordinal == 0) {
            TrackingHelper.logInternal(this, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        } else if (ordinal == 1) {
            TrackingHelper.logInternal(this, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        } else if (ordinal == 2) {
            TrackingHelper.logInternal(this, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        } else if (ordinal != 3) {
        } else {
            TrackingHelper.logInternal(this, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        }
    }

    public final void openImagePicker(String action) {
        launchWithKind(action, this.pendingData, this.pendingExtra, ActionType.IMAGE);
    }

    public final void openFilePicker(String action, String data, String extra) {
        launchWithKind(action, data, extra, ActionType.FILE);
    }

    public final void applyThemeTransition(boolean darkMode) {
        ReaderApplication.themeChanging = true;
        int lastBucket = AnalyticsTracker.lastBucket;
        AnalyticsTracker.pageSent = true;
        overridePendingTransition(pdf.reader.pdfviewer.pdfeditor.R.anim.theme_anim_in, pdf.reader.pdfviewer.pdfeditor.R.anim.theme_anim_out);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(pdf.reader.pdfviewer.pdfeditor.R.style.ThemeWindowAnimation);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, pdf.reader.pdfviewer.pdfeditor.R.color.colorWindowTransBg)));
        }
        AppCompatDelegate.setDefaultNightMode(darkMode ? 2 : 1);
    }

    public final void showRateDialog() {
        if (isAlive()) {
            new MemoryLowDialog2(this, null).show();
        }
    }

    public final void showDialogSafely(Dialog dialog) {
        if (dialog == null || !isAlive() || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public final void restartToSplash() {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAndRemoveTask();
            ReaderApplication.onAppRestarted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleUtils.applyLocale(context, false));
        this.originalContext = context;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || !UndoSnackBar.Companion.anyVisible()) {
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                PdfOpenManager manager = PdfOpenManager.getInstance();
                if (manager.enabled && manager.delayMs <= 0L) {
                    manager.onUserInteraction();
                }
            }
            return super.dispatchKeyEvent(keyEvent);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PdfOpenManager manager = PdfOpenManager.getInstance();
            if (manager.enabled && manager.delayMs <= 0L) {
                manager.onUserInteraction();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        if (UndoSnackBar.Companion.anyVisible()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        LocaleUtils.applyLocale(this, true);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(new ActivityCreateException(e));
            LogHelper.logInfo(getClass().getSimpleName() + AdHelpers.decodeString("", "") + e.getMessage());
            ReaderApplication.onActivityAborted(this);
            this.aborted = true;
            finish();
            return;
        }
        if (ReaderApplication.shouldAbortActivities) {
            ReaderApplication.onActivityAborted(this);
            this.aborted = true;
            finish();
            return;
        }
        if (!((Activity) this instanceof PDFPreviewActivity) && !((Activity) this instanceof PDFConvertPreviewActivity)) {
            Window window = getWindow();
            if (window != null) {
                applyWindowStyle(window);
            }
        }
        LocaleUtils.applyLocale(this, true);
        SystemUtils.setNavigationBarColor(this, getSolidBgColor());
        if (this.forceAbort) {
            this.aborted = true;
        }
        if (getLayoutResId() != 0) {
            if (this.aborted) {
                setContentView(pdf.reader.pdfviewer.pdfeditor.R.layout.activity_empty);
            } else {
                setContentView(getLayoutResId());
            }
        } else {
            View createContentView = createContentView();
            if (createContentView != null) {
                setContentView(createContentView);
            }
        }
        if (this.aborted) {
            return;
        }
        this.currentLocale = LocaleUtils.getAppLocale(this);
        if (this.keyboardWatcher == null) {
            this.keyboardWatcher = new KeyboardWatcher();
        }
        this.keyboardWatcher.attachKeyboardListener(this, new app.callbacks3.TaggedCallbackFunction(this, 2));
        initData();
        initViews();
        onReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardWatcher watcher = this.keyboardWatcher;
        if (watcher != null) {
            View view = watcher.rootView;
            if (view == null) {
                return;
            }
            KeyboardWatcher.KeyboardVisibilityListener listener = watcher.keyboardListener;
            if (listener != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver == null) {
                    return;
                }
                viewTreeObserver.removeOnGlobalLayoutListener(listener);
            }
        }
    }

    @Override
    public void onPause() {
        this.isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        Activity activity;
        Snackbar snackbar;
        this.isPaused = false;
        super.onResume();
        Reference activityRef = UndoSnackbar.activityRef;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
        } else {
            activity = null;
        }
        if (activity == null || activity != this) {
            Reference snackbarRef = UndoSnackbar.snackbarRef;
            if (snackbarRef != null) {
                snackbar = (Snackbar) snackbarRef.get();
            } else {
                snackbar = null;
            }
            UndoSnackbar.snackbarRef = null;
            UndoSnackbar.activityRef = null;
            if (snackbar != null) {
                snackbar.dismiss();
                PendingQueue.flushPending();
            }
        }
        LoadState pendingResult = PdfHelper.dataSource;
        PdfHelper.dataSource = null;
        if (pendingResult != null) {
            View findViewById = findViewById(android.R.id.content);
            if (findViewById == null) {
                return;
            }
            if (!findViewById.isLaidOut() || findViewById.isLayoutRequested()) {
                findViewById.addOnLayoutChangeListener(new LayoutChangeHandler(this, pendingResult));
            } else if (isFinishing() || isDestroyed()) {
            } else {
                if (pendingResult instanceof LoadState.DisplaySummaryData) {
                    SnackbarHelper.INSTANCE.showSnackbar(this);
                    SnackbarUtils.logMoveEvent(this, ((LoadState.DisplaySummaryData) pendingResult).getMessage(), AdHelpers.decodeString("", ""));
                } else if (pendingResult instanceof LoadState.FileListResult) {
                    LoadState.FileListResult fileListResult = (LoadState.FileListResult) pendingResult;
                    UndoSnackbar.INSTANCE.show(this, fileListResult.getEntries(), fileListResult.getTimestamp(), fileListResult.getTitle());
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AdHelpers.decodeString("", "")));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !((Activity) this instanceof PDFPreviewActivity) && !((Activity) this instanceof PDFConvertPreviewActivity)) {
            Window window = getWindow();
            if (window != null) {
                WindowSystemBarsKt.setSystemBarsVisible(window, !this.fullScreenMode && !this.immersiveMode);
            }
        }
    }

    public final void updateLocale(Context context) {
        Locale locale;
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        Locale previousLocale = this.currentLocale;
        if (previousLocale != locale) {
            if (locale != null) {
                LogUtils2.logTagged(TAG, AdHelpers.decodeString("", "") + previousLocale.getDisplayName() + AdHelpers.decodeString("", "") + locale.getDisplayName());
            }
            LocaleUtils.applyLocale(context, false);
        }
    }

    public final boolean hasExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                return intent.getSerializableExtra(key) != null;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    public final void dismissDialogSafely(Dialog dialog) {
        if (dialog == null || !isAlive() || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    /** The screens' log tag (ActionDispatcher reads it). */
    public static final String tagValue = "BaseActivity";

    /** A result the screen asked for on behalf of a pending step (type names it); screens that wait on one take it here. */
    public void handleActivityResult(androidx.activity.result.ActivityResult result, ActionType type) {
    }

    /** The file an open action hands on (FileOpenClickHandler), kept until its viewer starts. */
    public final PendingOpen pendingOpen = new PendingOpen();

    public static final class PendingOpen {
        public app.pdffiles.FileItem item;
    }

    /**
     * Opens a listed file for source: a locked one has its password asked first (the screens that ask it), then
     * callback opens it with what was typed; the others go straight to callback's open.
     */
    public void openFile(app.pdffiles.FileItem item, String password, String source, boolean added, app.pdfviewer.DialogCallbackBase callback) {
        if (item.isEncrypted && this instanceof app.pdf.actions.BaseDocumentActivity) {
            ((app.pdf.actions.BaseDocumentActivity) this).showPasswordDialog(item, password, source, callback);
        } else {
            callback.onPasswordEntered(password != null ? password : "", false);
        }
    }

    /** The bottom dialog shown over the screen, and when it was last shown (DeferredUiAction kind 0). */
    public long lastShownTime;
    public app.dialog.BottomDialog bottomDialog;
    /** The low-memory notice confirmed on a tool screen (MultiCallback): the screen is left. */
    public static void handleConfirm(Activity activity) {
        closeScreen(activity, false);
    }

    /** Leaves a screen for the home screen: the home intent is built, [extras] adds its extras (ResultMapper/ActionHandler kinds), home opens. */
    public static void exitToHome(Activity activity, kotlin.jvm.functions.Function1<? super Intent, ?> extras) {
        Intent intent = new Intent(activity, pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        extras.invoke(intent);
        activity.startActivity(intent);
        activity.finish();
    }
}
