package app.pdf.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    public final PDFPreviewActivity previewActivity;

    public HideViewAnimatorListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.previewActivity.bottomBar.setVisibility(View.INVISIBLE);
    }
}
