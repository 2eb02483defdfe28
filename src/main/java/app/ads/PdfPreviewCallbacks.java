/*
 * Adapts one target object to four callback interfaces, casting it on each call to the class that
 * callback needs: the overlay for zzclh, PDFPreviewActivity for confirm and progress events,
 * AdLifecycleObserver for ad events, and WPSPreviewActivity for refreshIfReady. Because the cast
 * happens per call, an instance serves only the callbacks that match its target's class; others
 * throw ClassCastException. The progress callbacks move the activity through start, progress,
 * failure and success by updating its groups, dialog and result fields.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.internal.ads.zzcjl;
import com.google.android.gms.internal.ads.zzclh;

import java.util.concurrent.ExecutorService;

import ads.banner.AdLifecycleObserver;
import ads.banner.AdManager;
import ads.listener.AdEventListener;
import ads.listener.AdShowListener;
import app.analytics2.AnalyticsTracker;
import app.dialogs.ConfirmListener;
import app.executor.ExecutorHolder;
import ads.request.StringDecoder.AdHelpers;
import app.pdffiles.FileItem;
import app.ui3.BaseActivity;
import app.util.LazyValue;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.ui.callback.PdfProgressListener;

// Implements several callback interfaces and forwards each event to the wrapped target.
public final class PdfPreviewCallbacks implements zzclh, ConfirmListener, AdEventListener, PdfProgressListener {
    public final Object target;

    public PdfPreviewCallbacks(Object target) {
        this.target = target;
    }

    // --- zzclh ---
    @Override
    public void zza(boolean z, int i, String str, String str2) {
        // The four arguments are ignored; zzI() is called on c only when c is non-null.
        zzcjl adWebView = ((zzm) this.target).c;
        if (adWebView != null) {
            adWebView.zzI();
        }
    }

    // --- ConfirmListener ---
    @Override
    public void onIdle() {
    }

    @Override
    public void onStateChanged(boolean enabled) {
    }

    @Override
    public void onYes() {
        // Logs an event, then resets the activity to its in-progress state: progress cleared,
        // result dropped, progress views shown, and the result, error and action groups hidden.
        AnalyticsTracker.INSTANCE.logEvent(AdHelpers.decodeString("QWRWMjVfPGkidw==", "Lkb0BQIv"));
        PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
        ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
        activity.resetProgress();
        activity.resultFile = null;
        View progressGroup = activity.progressGroup;
        if (progressGroup != null) {
            progressGroup.setVisibility(View.VISIBLE);
        }
        View resultGroup = activity.resultGroup;
        if (resultGroup != null) {
            resultGroup.setVisibility(View.GONE);
        }
        View errorGroup = activity.errorGroup;
        if (errorGroup != null) {
            errorGroup.setVisibility(View.GONE);
        }
        View actionGroup = activity.actionGroup;
        if (actionGroup != null) {
            actionGroup.setVisibility(View.GONE);
        }
        TextView progressText = activity.progressText;
        if (progressText != null) {
            // The text starts at 0 with a decoded suffix, formatted through the same string
            // resource that onProgress uses.
            progressText.setText(activity.getString(2131952047, "0" + AdHelpers.decodeString("JQ==", "ev8BSlNt")));
        }
        View progressPanel = activity.progressPanel;
        if (progressPanel != null) {
            progressPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNo() {
        PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
        // onNo and onCancel perform the same teardown: clear processing, cancel the dialog only if
        // it is showing, then report failure.
        activity.processing = false;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        activity.onProcessFailed();
    }

    // --- AdEventListener ---
    @Override
    public void onAdShow() {
        AdLifecycleObserver adLifecycleObserver = (AdLifecycleObserver) this.target;
        AdShowListener adShowListener = adLifecycleObserver.adListener;
        if (adShowListener != null) {
            adShowListener.onAdShow();
        }
    }

    @Override
    public void onAdDismiss() {
        AdLifecycleObserver adLifecycleObserver = (AdLifecycleObserver) this.target;
        if (adLifecycleObserver.host != null && adLifecycleObserver.container != null) {
            // No new ad is shown once the host is finishing, or when host or container is null.
            if (adLifecycleObserver.host.isFinishing()) return;
            AdManager.getInstance().show(adLifecycleObserver.host, adLifecycleObserver.container);
        }
    }

    @Override
    public void onAdLoad() {
        AdLifecycleObserver adLifecycleObserver = (AdLifecycleObserver) this.target;
        // Only sets pendingReload; nothing is shown from this callback.
        adLifecycleObserver.pendingReload = true;
    }

    // --- PdfProgressListener ---
    @Override
    public void onProgress(float progress) {
        PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
        TextView progressText = activity.progressText;
        if (progressText != null) {
            // The int cast truncates the progress, so 42.9 is shown as 42.
            progressText.setText(activity.getString(2131952047, ((int) progress) + AdHelpers.decodeString("JQ==", "z6459c05")));
        }
    }

    @Override
    public void onCancel() {
        PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
        activity.processing = false;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        activity.onProcessFailed();
    }

    @Override
    public void onFileSelected(FileItem fileItem) {
        PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
        activity.processing = false;
        // Marks success and closes the dialog if it is showing, then stores fileItem before
        // showResult runs.
        activity.succeeded = true;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        activity.resultFile = fileItem;
        activity.showResult(2131951819);
    }

    @Override
    public void refreshIfReady() {
        // The cast to WPSPreviewActivity happens first, so a target of any other class throws
        // here.
        BaseActivity baseActivity = (WPSPreviewActivity) this.target;
        // Nothing is scheduled unless the activity is alive.
        if (baseActivity.isAlive()) {
            // The office file's open check, its outcome sent back to the UI thread.
            ExecutorHolder.getInstance().execute(() -> {
                WPSPreviewActivity activity = (WPSPreviewActivity) baseActivity;
                String path = activity.getFilePath();
                // A null, empty or nonexistent path posts DispatchRunnable type 5; an existing
                // file that canOpenFile() rejects posts SwitchRunnable type 6; otherwise Callback
                // type 3 is posted.
                if (path == null || path.length() == 0 || !new java.io.File(path).exists()) {
                    activity.runOnUiThread(new app.ui.tasks.DispatchRunnable(activity, 5));
                } else if (!activity.canOpenFile()) {
                    activity.runOnUiThread(new app.ui.tasks.SwitchRunnable(activity, 6));
                } else {
                    activity.runOnUiThread(new app.callback.Callback(activity, 3));
                }
            });
        }
    }
}
