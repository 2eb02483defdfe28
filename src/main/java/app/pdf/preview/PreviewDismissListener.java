package app.pdf.preview;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import app.insets.SystemBars;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import tasks.PreviewAnimatorListener;

public final class PreviewDismissListener implements DialogInterface.OnDismissListener {

    public final PDFPreviewActivity activity;

    public PreviewDismissListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PDFPreviewActivity activity = this.activity;
        activity.bottomSheetDialog = null;
        if (activity.pdfCore != null) {
            View navView = activity.findViewById(R.id.navigation_bar_view);
            boolean isInMultiWindow = SystemBars.isInMultiWindowState(activity);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration((long) activity.animationDuration);
            animator.addUpdateListener(new SheetSlideListener(activity, navView, isInMultiWindow));
            animator.addListener(new PreviewAnimatorListener(activity, 2));
            animator.start();
            SystemBars.applyImmersiveState(!activity.controlsHidden, activity);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                activity.handler.postDelayed(new UiActionTask(activity, 0), 10L);
            }
        }
    }
}
