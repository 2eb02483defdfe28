/*
 * Runs one small deferred action chosen by caseId against target, which each case casts to the
 * type it expects, so a caller must pair the right object with the id or the cast throws
 * ClassCastException. Several cases first check that their activity is still alive or their view
 * still attached, because the runnable may run after that screen has gone. Some cases only hand
 * work on by posting another runnable to a handler, the UI thread or the main executor. Any id
 * outside 0–26 reaches the default case, which treats target as a folder name and marks that
 * folder's stored record.
 */
package app.tasks;

import app.layout.LayoutHelper;

import app.ui.tasks.Pdf2WordHelper;
import app.ui.tasks.DispatchRunnable;
import app.ui.tasks.SwitchRunnable;

import app.task.TimeoutTask;

import app.callbacks3.RequestListener;

import app.pdf.actions.ActionArgs;
import app.pdf.actions.FileStatusTask;

import app.dialog2.SecurityQuestionDialog;
import app.dialog2.PasswordDialog2;
import app.dialog2.GuideDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.a2_2;
import com.inmobi.media.ro;

import java.io.File;
import java.io.IOException;

import lib.editor.pdfeditor.PDFPageView;
import lib.zj.view.PdfLoadingView;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

import app.support.ToastUtil;
import app.focus.FocusHandler;
import app.insets.ActivityExtKt;
import app.callbacks4.PageSettingFragment;
import app.pdf.open.PdfOpenCallback;
import app.pdf.tasks.DeleteSelectionTask;
import app.notes.FolderRepository;
import app.entity.FileInfo;
import ads.request.StringDecoder.AdHelpers;
import app.autosize.AutoSizeUtils;
import app.recycle.RecycleTask;
import app.callback.Callback;
import app.dispatch.PostRunnable;
import pdf.reader.gesture.SignatureTouchListener;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int caseId;
    /**
     * Untyped on purpose: every case casts it, so its real type depends on caseId.
     */
    public final Object target;

    public ActivityActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                ActionArgs args = (ActionArgs) target;
                // Does no work inline: a PostRunnable of kind 10 carrying the args and their
                // callback is queued on the activity's handler and runs later on that handler's
                // thread.
                args.activity.handler.post(new PostRunnable(10, args, args.callback));
                return;
            }
            case 1: {
                LayoutHelper helper = (LayoutHelper) target;
                helper.requestUpdate();
                return;
            }
            case 2: {
                PDFConvertPreviewActivity activity = (PDFConvertPreviewActivity) target;
                // Views of a finishing or destroyed activity must not be touched, so the loading
                // indicator is skipped in that state.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    View loadingView = activity.loadingView;
                    // Loading is shown only while the view is attached; the field is read again
                    // before use, so a null value at that point also skips the call.
                    if (loadingView != null && loadingView.isAttachedToWindow()) {
                        PdfLoadingView pdfLoadingView = activity.loadingView;
                        if (pdfLoadingView != null) {
                            pdfLoadingView.showLoading();
                        }
                    }
                }
                return;
            }
            case 3: {
                Activity activity = (Activity) target;
                if (activity != null) {
                    // The exception message is produced at run time by AdHelpers.decodeString from
                    // the two literals; the exception is never thrown, only passed to the error
                    // dialog.
                    IOException exception = new IOException(AdHelpers.decodeString("f28QczJhKWVnbA1mOyALbmpkBHYQY2U=", "XCe0CwfP"));
                    // Dereferences the singleton, so a null INSTANCE fails here with a
                    // NullPointerException before any dialog is built.
                    Pdf2WordHelper.INSTANCE.getClass();
                    Pdf2WordHelper.showErrorDialog(activity, exception);
                }
                return;
            }
            case 4: {
                TimeoutTask task = (TimeoutTask) target;
                // 300000 ms is five minutes. At 300000 or more the owner is flagged as timed out
                // and the counter restarts from zero; at 299999 nothing changes.
                if (task.elapsedMs >= 300000L) {
                    task.listener.owner.timedOut = true;
                    task.elapsedMs = 0L;
                }
                return;
            }
            case 5: {
                ImageAdjustActivity activity = (ImageAdjustActivity) target;
                activity.applyAdjustments();
                return;
            }
            case 6: {
                MergePdfChooserActivity activity = (MergePdfChooserActivity) target;
                ToastUtil.showCustomToast(activity, activity.getString(2131952822), 1, 0);
                return;
            }
            case 7: {
                PdfAndFolderSearchActivity activity = (PdfAndFolderSearchActivity) target;
                AutoSizeUtils.setAutoSizeType(activity.tipTextView, 1);
                AutoSizeUtils.setAutoSizeRange(activity.tipTextView, 11, 14, 2);
                // Asks for a new layout pass so the auto-size settings just applied take effect on
                // the tip text.
                activity.tipTextView.requestLayout();
                return;
            }
            case 8: {
                RequestListener listener = (RequestListener) target;
                PdfAndFolderSearchActivity activity = listener.activity;
                Dialog dialog = activity.loadingDialog;
                // The dialog is stopped and dismissed only while it is showing, so a dialog that
                // was never shown or is already closed is left alone.
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.stopLoading();
                    activity.loadingDialog.dismiss();
                }

                ToastUtil.showCustomToast(activity, activity.getString(2131951684), 0, 0);
                // Clears the pending action after the toast so the same action is not carried out
                // again.
                activity.pendingAction = null;
                return;
            }
            case 9: {
                PdfSearchActivity activity = (PdfSearchActivity) target;
                // Completes the progress dialog only when the activity is alive, the recycle task
                // reports finished, and the dialog exists and is showing; if any of these fails,
                // nothing happens.
                if (activity.isAlive() && RecycleTask.companion.getInstance().finished.get() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.complete();
                    return;
                }
                return;
            }
            case 10: {
                ConvertActivity activity = (ConvertActivity) target;
                if (activity.isAlive()) {
                    // The refresh time is stored before the presenter refresh, so it marks when
                    // the refresh started.
                    activity.lastRefreshTime = System.currentTimeMillis();
                    activity.getPresenter().refresh();
                }
                return;
            }
            case 11: {
                WPSPreviewActivity activity = (WPSPreviewActivity) target;
                String path = activity.filePath;
                // A null, empty or non-existent path sends DispatchRunnable kind 5; a file that
                // canOpenFile rejects sends SwitchRunnable kind 6; otherwise Callback kind 3. The
                // checks run on the calling thread, and only the chosen result is posted to the UI
                // thread.
                if (path == null || path.length() == 0 || !new File(path).exists()) {
                    activity.runOnUiThread(new DispatchRunnable(activity, 5));
                    return;
                }
                if (!activity.canOpenFile()) {
                    activity.runOnUiThread(new SwitchRunnable(activity, 6));
                    return;
                }
                activity.runOnUiThread(new Callback(activity, 3));
                return;
            }
            case 12: {
                FocusHandler handler = (FocusHandler) target;
                handler.restoreFocus(true);
                return;
            }
            case 13: {
                a2_2 task = (a2_2) target;
                a2_2.c(task);
                return;
            }
            case 14: {
                ro bgThread = (ro) target;
                ro.a(bgThread);
                return;
            }
            case 15: {
                DeleteSelectionTask task = (DeleteSelectionTask) target;
                PDFPageView pdfPageView = task.editor.page;
                // Acts only when the editor currently has a page view; with no page the case does
                // nothing.
                if (pdfPageView != null) {
                    pdfPageView.v();
                }
                return;
            }
            case 16: {
                GuideDialog dialog = (GuideDialog) target;
                dialog.updateBottomMargin();
                return;
            }
            case 17: {
                PasswordDialog2 dialog = (PasswordDialog2) target;
                dialog.removeTipView();
                return;
            }
            case 18: {
                SecurityQuestionDialog dialog = (SecurityQuestionDialog) target;
                // Only resets the flag; the dialog is not closed here.
                dialog.initialized = false;
                return;
            }
            case 19: {
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) target;
                // 8 is View.GONE, so the bar is removed from layout, not just made invisible.
                progressBar.setVisibility(8);
                return;
            }
            case 20: {
                FormatPanelView panel = (FormatPanelView) target;
                if (panel.isAttachedToWindow()) {
                    // Scrolls horizontally so the second tab's left edge sits at the start of the
                    // scroll view; a detached panel is skipped.
                    panel.binding.scrollView.scrollTo(panel.binding.secondTab.getLeft(), 0);
                }
                return;
            }
            case 21: {
                SignatureTouchListener listener = (SignatureTouchListener) target;
                // bounceRequired is set before onGestureEnd so the gesture end sees it. The later
                // cast means target must be a PDFPreviewActivity.SignTouchListener, or this case
                // throws after the gesture has already ended.
                listener.bounceRequired = true;
                listener.onGestureEnd();
                PDFPreviewActivity.SignTouchListener previewListener = (PDFPreviewActivity.SignTouchListener) listener;
                previewListener.owner.refreshSignState();
                return;
            }
            case 22: {
                BasePdfPasswordActivity act = (BasePdfPasswordActivity) target;
                // The document is opened only while the activity is neither finishing nor
                // destroyed.
                if (!ActivityExtKt.isFinishingOrDestroyed(act)) {
                    act.openDocument();
                }
                return;
            }
            case 23: {
                PageSettingFragment p = (PageSettingFragment) target;
                // The size label is updated only when p.C() returns true and the fragment is not
                // marked dismissed.
                if (p.C() && !p.dismissed) {
                    p.updateSizeLabel();
                }
                return;
            }
            case 24: {
                PDFPreviewActivity.PreviewTask task = (PDFPreviewActivity.PreviewTask) target;
                PDFPreviewActivity.refreshPages(task.owner);
                return;
            }
            case 25: {
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                manager.B();
                return;
            }
            case 26: {
                PdfOpenCallback cb = (PdfOpenCallback) target;
                cb.update();
                return;
            }
            default: {
                // The default case uses the application context because target is a plain String
                // folder name, with no screen of its own.
                Context applicationContext = ReaderApplication.getAppContext();
                String name = (String) target;
                // Looks up the folder record by exact name; when no record matches, the case does
                // nothing, with no update and no notification.
                FileInfo fileInfo = ((FolderDataBase) FolderRepository.getInstance(applicationContext).database).folderDao().getByName(name);
                if (fileInfo != null) {
                    // Status 1 and the current time are set on the record, which is then written
                    // back through the repository.
                    fileInfo.status = 1;
                    fileInfo.updateTime = System.currentTimeMillis();
                    FolderRepository.getInstance(applicationContext).updateFolder(fileInfo);
                    // After the write, a FileStatusTask with the same name and status 1 is queued
                    // on the main executor, so the UI hears of the change on the main thread.
                    AppExecutors.getInstance().mainExecutor.execute(new FileStatusTask(name, 1));
                }
                return;
            }
        }
    }
}
