package tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/**
 * The viewer's slide animations ending. Kind 2: a bottom sheet's slide out has ended
 * (PreviewDismissListener): the pages are laid out again in the room it left.
 */
public final class PreviewAnimatorListener extends AnimatorListenerAdapter {
    public final PDFPreviewActivity activity;
    public final int kind;

    public PreviewAnimatorListener(PDFPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.readerView != null) {
            activity.readerView.requestLayout();
        }
    }
}
