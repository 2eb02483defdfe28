package app.callbacks3;

import android.view.View;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.wp.control.Word;

import app.insets.ActivityExtKt;
import app.pdf.actions.BaseFragment;
import app.print.render.AppConfig;
import app.split2.StoragePermissionFragment;
import app.theme2.RenderConfig;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import preview.callbacks.LayoutChangeListener;

public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        View view = null;
        switch (kind) {
            case 0:
                ((PDFChooseActivity) target).finish();
                break;
            case 1:
                PdfReaderHomeActivity host = (PdfReaderHomeActivity) target;
                host.handleOpenIntent(host.getIntent());
                host.handleActionIntent(host.getIntent());
                break;
            case 2:
                SplashActivity activity = (SplashActivity) target;
                if (!ActivityExtKt.isActivityDead(activity)) {
                    activity.checkAndJump();
                    break;
                }
                break;
            case 3:
                WPSPreviewActivity previewActivity = (WPSPreviewActivity) target;
                LayoutChangeListener listener = previewActivity.layoutListener;
                if (listener != null) {
                    View anchor = previewActivity.contentView;
                    if (anchor != null) {
                        anchor.removeOnLayoutChangeListener(listener);
                    }
                }
                previewActivity.layoutListener = null;
                previewActivity.lastRatio = -1.0f;
                break;
            case 4:
                BaseFragment fragment = (BaseFragment) target;
                if (!fragment.isDetached() && fragment.isAdded()) {
                    fragment.dialog.show();
                }
                break;
            case 5:
                ((StoragePermissionFragment) target).startStorageCheck();
                break;
            default:
                RenderConfig config = (RenderConfig) target;
                ControlContext wordDocument = config.control;
                if (wordDocument != null) {
                    View wordView = wordDocument.getView();
                    if ((wordView instanceof Word) && AppConfig.Holder.INSTANCE.enabled) {
                        try {
                            ((Word) wordView).refresh(false);
                        } catch (Throwable th) {
                            th.printStackTrace();
                            try {
                                ControlContext wordDocument2 = config.control;
                                (wordDocument2 != null ? wordDocument2.getView() : view).postInvalidate();
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }
}
