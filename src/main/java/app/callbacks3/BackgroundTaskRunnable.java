package app.callbacks3;

import com.google.android.spw.pg.control.Presentation;

import java.io.IOException;

import core.AppInstance;
import app.filewatch.Callback;
import app.filewatch.FileScanner;
import app.insets.ActivityExtKt;
import app.install.InstallationException;
import app.install.InstallationManager;
import app.install.store.Installation;
import app.install.store.InstallationEntry;
import app.model2.PreviewSettings;
import app.print.render.Presenter;
import app.slides.PresentationHolder;
import app.support.ReminderHelper;
import app.support.UserPrefs;
import app.theme2.RenderConfig;
import app.theme2.RenderResult;
import app.ui3.BaseActivity;
import app.widget.pinshortcut.PinShortcutManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class BackgroundTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                if (!ActivityExtKt.isActivityDead(activity)) {
                    activity.checkAndJump();
                    break;
                }
                break;
            case 1:
                PresentationHolder holder = (PresentationHolder) target;
                if (!holder.cancelled) {
                    boolean renderEnabled = RenderConfig.enabled;
                    Presentation presentation = holder.presentation;
                    if (renderEnabled) {
                        RenderResult renderResult = presentation.control.renderer.lastResult;
                        if (renderResult != null) {
                            try {
                                presentation.applyResult(renderResult);
                                break;
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        presentation.getClass();
                    }
                }
                break;
            case 2:
                boolean isFirstEverLaunch;
                try {
                    ReminderHelper.INSTANCE.getClass();
                    isFirstEverLaunch = PdfReaderHomeActivity.firstLaunch;
                } catch (Exception e) {
                    return;
                }
                BaseActivity baseActivity = (BaseActivity) target;
                try {
                    if (isFirstEverLaunch) {
                        PdfReaderHomeActivity.firstLaunch = false;
                    } else {
                        PreviewSettings.getInstance(baseActivity).getClass();
                        UserPrefs instance = UserPrefs.getInstance(baseActivity);
                        String launchCountKey = PreviewSettings.KEY_APP_LAUNCH_COUNT;
                        int launchCount = instance.getInt(launchCountKey, 0);
                        PreviewSettings.getInstance(baseActivity).getClass();
                        UserPrefs.getInstance(baseActivity).putInt3(launchCount + 1, launchCountKey);
                    }
                    ReminderHelper.checkStreakReminder(baseActivity);
                } catch (Exception e) {
                }
                break;
            case 3:
                InstallationManager manager = (InstallationManager) target;
                manager.getClass();
                InstallationEntry prefsEntry;
                synchronized (InstallationManager.lock) {
                    AppInstance app = manager.app;
                    app.ensureValid();
                    PinShortcutManager crossProcessLock = PinShortcutManager.acquire(app.context);
                    try {
                        prefsEntry = manager.store.load();
                    } finally {
                        if (crossProcessLock != null) {
                            crossProcessLock.release();
                        }
                    }
                }
                InstallationEntry registeredPrefsEntry;
                try {
                    if (prefsEntry.getStatus() != Installation.Status.REGISTER_ERROR
                            && prefsEntry.getStatus() != Installation.Status.UNREGISTERED) {
                        if (!manager.validator.needsRefresh(prefsEntry)) {
                            return;
                        }
                        registeredPrefsEntry = manager.refreshEntry(prefsEntry);
                    } else {
                        registeredPrefsEntry = manager.registerEntry(prefsEntry);
                    }
                } catch (InstallationException e) {
                    manager.reportError(e);
                    return;
                }
                manager.saveEntry(registeredPrefsEntry);
                manager.onEntryChanged(prefsEntry, registeredPrefsEntry);
                if (registeredPrefsEntry.getStatus() == Installation.Status.REGISTERED) {
                    manager.setInstallationId(registeredPrefsEntry.installationId);
                }
                if (registeredPrefsEntry.getStatus() == Installation.Status.REGISTER_ERROR) {
                    manager.reportError(new InstallationException());
                } else {
                    Installation.Status status = registeredPrefsEntry.status;
                    if (status != Installation.Status.NOT_GENERATED && status != Installation.Status.ATTEMPT_MIGRATION) {
                        manager.deliverResult(registeredPrefsEntry);
                    } else {
                        manager.reportError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                break;
            case 4:
                ((FileScanner) target).notifyChanged();
                break;
            case 5:
                ((Callback) target).onDone();
                break;
            default:
                ((Presenter) target).word.control.refresh();
                break;
        }
    }
}
