/*
 * Shows a progress bar and, 1.5 s later on an attached view, fades the bar out over 500 ms and
 * then fades in the parsing message layout over 500 ms. All of this runs on a main-looper Handler.
 * showLoading queues the fade, while hideLoading or detaching cancels it, and hideLoading also
 * hides every part.
 */
package lib.zj.view;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import pdf.reader.pdfviewer.pdfeditor.R;

public class PdfLoadingView extends ConstraintLayout {
    public final ProgressBar progressBar;
    public final ConstraintLayout pdfParsingLayout;
    /**
     * The handler is bound to the main looper, so the fade runs on the UI thread whichever thread
     * calls showLoading.
     */
    public final Handler hideHandler;
    public final Runnable hideRunnable;
    public final Context context;

    public PdfLoadingView(Context context) {
        this(context, null);
    }

    public PdfLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view itself, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_pdf_loading, this, true);

        this.pdfParsingLayout = findViewById(R.id.pdf_parsing_cl);
        LottieAnimationView lav = findViewById(R.id.lav_pdf_parsing);
        AppCompatTextView pdfParsingTv = findViewById(R.id.tv_pdf_parsing_msg);
        this.progressBar = findViewById(R.id.pb_loading);

        this.hideHandler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                // A detached view skips the fade entirely.
                if (isAttachedToWindow()) {
                    progressBar.animate()
                            .alpha(0f)
                            .setDuration(500)
                            // DeferredActionRunner kind 15 (a class of mixed steps): the bar hides and
                            // the parsing message fades in over 500 ms.
                            .withEndAction(() -> {
                                progressBar.setVisibility(View.GONE);
                                // Alpha is restored here so that the next showLoading shows the
                                // bar fully opaque.
                                progressBar.setAlpha(1f);
                                // The message layout starts transparent and then animates to full
                                // opacity.
                                pdfParsingLayout.setAlpha(0f);
                                pdfParsingLayout.setVisibility(View.VISIBLE);
                                pdfParsingLayout.animate().alpha(1f).setDuration(500L).start();
                            })
                            .start();
                }
            }
        };
    }

    public final void showLoading() {
        try {
            // Each call resets the view to the bar alone and restarts the 1500 ms timer, so calls
            // at 0 ms and 1000 ms start the fade at 2500 ms.
            setVisibility(View.VISIBLE);
            pdfParsingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Any earlier pending hide is removed first, so only one hide is queued.
            // hideLoading and detaching cancel it.
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        // Once the view is gone, further hides do nothing.
        if (getVisibility() == View.GONE)
            return;
        setVisibility(View.GONE);
        hideHandler.removeCallbacks(hideRunnable);
        pdfParsingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A fade still queued for a detached view is dropped.
        hideHandler.removeCallbacks(hideRunnable);
    }

    /** Shows the loading bar (PreviewActionTask: a save that takes long). */
    public final void startLoading() {
        showLoading();
    }
}
