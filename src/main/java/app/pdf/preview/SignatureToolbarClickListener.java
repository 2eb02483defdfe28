package app.pdf.preview;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.ViewActionRunnable;
import ads.request.StringDecoder;
import app.recycle.OnceEventLogger;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class SignatureToolbarClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public SignatureToolbarClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OnceEventLogger eventStore = OnceEventLogger.INSTANCE;
        OnceEventLogger.INSTANCE.logOnce(StringDecoder.decodeString("", ""));
        if (activity.signStyleSheet != null && !activity.signStyleSheet.isSheetShowing()) {
            activity.signStyleSheet.showSheet();
            activity.signStyleSheet.postDelayed(new ViewActionRunnable(this, 16), 180);
            ViewGroup.LayoutParams lp = activity.signStyleSheet.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mLp = (ViewGroup.MarginLayoutParams) lp;
                final int dis;
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dis = activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
                } else {
                    dis = 0;
                }
                if (mLp.bottomMargin != dis) {
                    mLp.bottomMargin = dis;
                    activity.signStyleSheet.setLayoutParams(mLp);
                }
            }
        }

        if (activity.signatureImageView != null && activity.signStyleSheet != null) {
            activity.signStyleSheet.setSignStyle(
                    activity.signatureImageView.getCurrentPathSignSize(),
                    activity.signatureImageView.getCurrentPathSignColor()
            );
        }
    }
}
