package app.ui.tasks;

import folder.adapter.FileListAdapter;

import CrashReporting.Analytics;

import app.callbacks3.UiTaskRunner;

import app.dialog2.PasswordInputPopup;

import app.pdf.loader.PdfLoader;

import app.pdf.tasks.InsertTextTask;
import app.pdf.tasks.PdfActivity;

import app.pdffiles.FileItem;

import ads.request.StringDecoder.AdHelpers;

import app.support.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Xn;
import com.inmobi.media.xa_2;
import com.my.target.m0_2;
import com.my.target.n_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import lib.editor.pdfeditor.ZjPDFCore;
import lib.zj.text.editor.EditorView;
import lib.zj.view.PdfLoadingView;

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PdfViewController;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;
import pdf.reader.pdfviewer.pdfeditor.R;

import app.support.LogHelper;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                PDFConvertPreviewActivity.Companion companion = PDFConvertPreviewActivity.Companion;
                PDFConvertPreviewActivity activity = (PDFConvertPreviewActivity) target;
                if (activity.isAlive()) {
                    try {
                        if (!activity.getSkipImmersive())
                            if (activity.hideNavigation)
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            else
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 1: {
                Pdf2WordHelper.INSTANCE.showErrorDialog((Activity) target, new Exception(AdHelpers.decodeString("", "")));
                return;
            }
            case 2: {
                M0.m_2 owner = (M0.m_2) target;
                owner.C = true;
                owner.D();
                return;
            }
            case 3: {
                boolean homeFlag = PdfReaderHomeActivity.homeFlag;
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) target;
                if (activity.isAlive())
                    activity.refreshContent();
                return;
            }
            case 4: {
                SplitPdfActivity activity = (SplitPdfActivity) this.target;
                SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
                try {
                    ZjPDFCore core = activity.pdfCore;
                    if (core != null)
                        core.onDestroy();
                    activity.pdfCore = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics analytics = Analytics.getInstance();
                    analytics.recordException(e);
                }
                return;
            }
            case 5: {
                pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity activity = (pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity) target;
                Dialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    Dialog currentDialog = activity.progressDialog;
                    if (currentDialog != null)
                        currentDialog.cancel();
                }
                return;
            }
            case 6: {
                WPSPreviewActivity.Companion companion = WPSPreviewActivity.Companion;
                ((WPSPreviewActivity) target).onOpenError(new IOException(AdHelpers.decodeString("", "")));
                return;
            }
            case 7: {
                WPSConvertPreviewActivity activity = (WPSConvertPreviewActivity) target;
                if (activity.isAlive()) {
                    PdfLoadingView view = activity.loadingView;
                    if (view != null)
                        view.hideLoading();
                    LogHelper.logInfo(AdHelpers.decodeString("", ""));
                    Dialog dialog = activity.passwordDialog;
                    if (dialog != null && dialog.isShowing())
                    {
                        PasswordInputPopup popup = activity.passwordDialog;
                        if (popup != null)
                            popup.onWrongPassword();
                    }
                    else
                        activity.showPasswordInput(true);
                }
                return;
            }
            case 8: {
                S0.D_2 source = (S0.D_2) target;
                if (!source.N) {
                    S0.I_2.a_2 callback = source.r;
                    callback.b(source);
                }
                return;
            }
            case 9:
                InMobiAudio.a((InMobiAudio) target);
                return;
            case 10: {
                PdfLoader loader = (PdfLoader) target;
                if (!loader.loaderContext.released) {
                    View view = loader.loaderContext.getContentView();
                    AdHelpers.decodeString("", "");
                    Objects.toString(view);
                    if (view != null) {
                        view.measure(View.MeasureSpec.makeMeasureSpec(loader.metrics.widthPixels, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(loader.metrics.heightPixels, Integer.MIN_VALUE));
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    }
                }
                return;
            }
            case 11:
                Xn.c((Xn) target);
                return;
            case 12:
                xa_2.b((xa_2) target);
                return;
            case 13: {
                InputMethodManager manager = (InputMethodManager) ((View) target).getContext().getSystemService("input_method");
                View view = (View) target;
                manager.showSoftInput(view, 0);
                return;
            }
            case 14:
                ((n_2) target).c();
                return;
            case 15:
                m0_2 holder = (m0_2) target;
                if (holder.a != null)
                    try {
                        holder.a.destroy();
                    } catch (Throwable e) {
                        m0_2.b(e);
                    }
                return;
            case 16: {
                EditorView editView = (EditorView) target;
                int selectionEnd = editView.getSelectionEnd();
                CharSequence text = editView.getText();
                if (text != null && text.length() > 0)
                    if (selectionEnd >= 0 && selectionEnd != text.length())
                        editView.setSelection(text.length());
                return;
            }
            case 17:
                PdfActivity.enterEditMode(((InsertTextTask) target).editor);
                return;
            case 18: {
                app.history.PageManagerAction action = null;
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                PDFPageManagerActivity activity = (PDFPageManagerActivity) this.target;
                ZjPDFCore core = activity.pdfCore;
                if (core != null) {
                    action = core.undoPageManageAction();
                }
                if (action != null)
                    activity.getMainHandler().post(new UiTaskRunner(8, action, activity));
                return;
            }
            case 19: {
                ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
                PDFPreviewActivity activity = (PDFPreviewActivity) this.target;
                if (activity.isAlive())
                    activity.refreshViews();
                return;
            }
            case 20: {
                PdfViewController.Callback callback = (PdfViewController.Callback) target;
                PdfActivity editor = callback.controller.reader.readerView.pageTextEditor;
                if (editor != null)
                    editor.view.refreshEditorOverlay();
                return;
            }
            case 21: {
                EncryptionAndDecryptionHelper encryptionAndDecryptionHelper = (EncryptionAndDecryptionHelper) target;
                File file = encryptionAndDecryptionHelper.file;
                encryptionAndDecryptionHelper.decrypt(file.getAbsolutePath(), false);
                return;
            }
            case 22: {
                Context context = (Context) target;
                ToastUtil.showToast(context, 0, context.getString(R.string.decompile_failed));
                return;
            }
            default: {
                FolderInternalActivity.Companion companion = FolderInternalActivity.Companion;
                FolderInternalActivity activity = (FolderInternalActivity) target;
                if (activity.isAlive()) {
                    activity.refreshHeader();
                    activity.updateEmptyState();
                    ArrayList<FileItem> list = activity.toFileItems(FileUtils2.listFiles(activity.currentPath));
                    FileListAdapter adapter = activity.fileAdapter;
                    if (adapter != null)
                        adapter.setFiles(list);
                }
                return;
            }
        }
    }
}
