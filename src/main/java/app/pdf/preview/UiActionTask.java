package app.pdf.preview;

import android.view.View;
import android.widget.Toast;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.support.ToastUtil;

/**
 * Shared Runnable for UI actions in PDFPreviewActivity.
 *
 * mode 0: re-applies the full screen system UI flags
 * other modes: shows a toast above the bottom bars
 */
public final class UiActionTask implements Runnable {
    public final int mode;
    public final PDFPreviewActivity activity;

    public UiActionTask(final PDFPreviewActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (activity.isUiAvailable()) {
                    try {
                        if (activity.isFullScreen) {
                            if (activity.hideNavigation) {
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                            else {
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Show the toast above the bottom bars, or at a fixed offset if they are missing
                if (!activity.isFinishing()) {
                    int y = 0;
                    if (activity.bottomBar != null && activity.toolsLayout != null) {
                        y = activity.bottomBar.getHeight();
                        y += activity.toolsLayout.getHeight();
                        y += activity.getResources().getDimensionPixelSize(R.dimen.dp_60);
                    }
                    else {
                        y = activity.getResources().getDimensionPixelSize(R.dimen.dp_128);
                    }
                    ToastUtil.showCustomToast(activity, activity.getString(R.string.feed_back_toast), Toast.LENGTH_SHORT, y);
                }
                return;
            }
        }
    }
}
