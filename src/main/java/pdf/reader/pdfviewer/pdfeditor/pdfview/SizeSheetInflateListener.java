package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;

import app.operate.TouchEventListener;

import app.recycle.EventTracker;

import ads.request.StringDecoder;

import app.ui.tasks.DispatchRunnable;
import app.ui.tasks.SwitchRunnable;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView;

public final class SizeSheetInflateListener implements ViewStub.OnInflateListener {

    public final PDFPreviewActivity act;

    public SizeSheetInflateListener(PDFPreviewActivity act) {
        this.act = act;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        act.sizeSheetView = (TextEditorChangeSizeBottomSheetView) inflated;
        act.sizeSheetView.setVisibility(View.INVISIBLE);

        act.sizeSheetView.setTopTouchListener(new TouchEventListener() {
            @Override
            public final void onTouch(MotionEvent event) {
                act.handler.removeCallbacks(act.hideSheetRunnable);
            }
        });

        act.sizeSheetView.setOnCallBackListener(new TextEditHelper(act).new PdfPageHolder() {
            @Override
            public final void onSizeChanged(int size, boolean isManual) {
                if (act.readerView == null) return;
                if (!isManual) {
                    act.readerView.applyFontSize();
                } else {
                    act.readerView.applyFontSizePreview();
                }
                EventTracker.INSTANCE.logEventOnce(act,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                String eventName = StringDecoder.decode("", "");
                EventTracker.INSTANCE.trackEvent(eventName);
                PDFPreviewActivity.updateTextSize(act, size);
            }

            @Override
            public final void onShowStateChanged(boolean shown) {
                if (shown) {
                    int defaultSize = 20;
                    boolean useDetectedSize = false;

                    if (act.selectInfo != null) {
                        float minSize = act.selectInfo.minSize;
                        float maxSize = act.selectInfo.maxSize;
                        if (minSize == maxSize) {
                            defaultSize = (int) minSize;
                            useDetectedSize = true;
                        }
                    } else {
                        if (act.fontInfo != null) {
                            defaultSize = (int) act.fontInfo.size;
                        }
                        useDetectedSize = true;
                    }

                    act.sizeSheetView.setCurrentSize(defaultSize);
                    if (useDetectedSize) {
                        PDFPreviewActivity.updateTextSize(act, defaultSize);
                    } else if (act.sizeHintView != null) {
                        act.sizeHintView.setVisibility(View.GONE);
                    }

                    if (act.textSizeIcon != null) {
                        act.textSizeIcon.setColorFilter(ContextCompat.getColor(act, R.color.color_100_0095FF));
                    }

                    act.setEditSheetShowing(true);
                    if (act.readerView != null) {
                        // app.tasks.TaskRunner kind 16's step, in place (TaskRunner stays out: its kind 14 reads
                        // dynamicanimation AnimationHandler's private members): the pages laid out again under the sheet
                        act.handler.post(() -> act.refreshLayout(true));
                    }
                } else {
                    if (act.sizeHintView != null && act.textSizeIcon != null) {
                        act.sizeHintView.setVisibility(View.GONE);
                        act.textSizeIcon.setColorFilter(ContextCompat.getColor(act, R.color.white));
                    }
                    act.setEditSheetShowing(false);
                }
            }
        });

        act.sizeSheetView.setOnSheetViewStateChangedListener(new PdfViewController.Callback(new PdfViewController(act)) {
            @Override
            public final void onShow() {
                if (act.readerView != null) {
                    act.handler.post(new DispatchRunnable(this, 20));
                }
            }

            @Override
            public final void onDismiss() {
                if (act.readerView != null) {
                    act.handler.post(new SwitchRunnable(this, 20));
                }
            }
        });
    }
}
