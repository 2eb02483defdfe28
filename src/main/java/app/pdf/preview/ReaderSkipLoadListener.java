package app.pdf.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import lib.editor.pdfeditor.ReaderView;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ReaderSkipLoadListener extends AnimatorListenerAdapter {
    public final PDFPreviewActivity activity;

    public ReaderSkipLoadListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ReaderView readerView = this.activity.readerView;
        if (readerView != null) {
            readerView.setSkipLoad(false);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        ReaderView readerView = this.activity.readerView;
        if (readerView != null) {
            readerView.setSkipLoad(true);
        }
    }
}
