package app.pdf.preview;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PreviewInsetsListener implements OnApplyWindowInsetsListener {

    public final View bottomView;
    public final PDFPreviewActivity activity;
    public final View topView;

    public PreviewInsetsListener(PDFPreviewActivity activity, View topView, View bottomView) {
        this.activity = activity;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        PDFPreviewActivity activity = this.activity;
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (navigationBar != null && (navigationBar.left > 0 || navigationBar.right > 0 || navigationBar.bottom > 0)) {
            activity.navigationInsets = navigationBar;
        }
        if (statusBar != null && statusBar.top > 0) {
            activity.statusBarHeight = statusBar.top;
        }

        View topContainer = this.topView;
        if (topContainer != null) {
            int topHeight;
            if (activity.edgeToEdge && statusBar != null && statusBar.top == 0 && activity.statusBarHeight > 0) {
                topHeight = activity.statusBarHeight;
            } else {
                topHeight = Math.max(0, statusBar.top);
            }
            boolean orientationChanged = SystemClock.elapsedRealtime() - activity.lastConfigChangeTime < 500L;

            if (activity.topInsetApplied && !orientationChanged) {
                PDFPreviewActivity.animateInsetHeight(activity, topContainer, topHeight, true);
            } else {
                ViewGroup.LayoutParams topParams = topContainer.getLayoutParams();
                if (topParams != null && topParams.height != topHeight) {
                    topParams.height = topHeight;
                    topContainer.setLayoutParams(topParams);
                }
                activity.topInsetApplied = true;
            }
        }

        View bottomContainer = this.bottomView;
        if (bottomContainer != null) {
            ExecutorService service = PDFPreviewActivity.EXECUTOR;
            if (activity.controlsHidden) {
                ViewGroup.LayoutParams bottomParams = bottomContainer.getLayoutParams();
                if (bottomParams != null && bottomParams.height != 0) {
                    bottomParams.height = 0;
                    bottomContainer.setLayoutParams(bottomParams);
                }
                activity.bottomInsetApplied = true;

            } else {
                int bottomHeight;
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && activity.edgeToEdge && navigationBar.bottom == 0) {
                    int navHeight = PDFPreviewActivity.getNavigationBarHeight(activity);
                    bottomHeight = Math.max(0, navHeight);
                } else if (isLandscape && activity.edgeToEdge && navigationBar.bottom == 0) {
                    if (activity.navigationInsets != null) {
                        bottomHeight = Math.max(0, activity.navigationInsets.bottom);
                    } else {
                        bottomHeight = 0;
                    }
                } else {
                    bottomHeight = Math.max(0, navigationBar.bottom);
                }

                boolean orientationChanged = SystemClock.elapsedRealtime() - activity.lastConfigChangeTime < 500L;
                if (activity.bottomInsetApplied && !orientationChanged) {
                    PDFPreviewActivity.animateInsetHeight(activity, bottomContainer, bottomHeight, false);
                } else {
                    ViewGroup.LayoutParams bottomParams = bottomContainer.getLayoutParams();
                    if (bottomParams != null && bottomParams.height != bottomHeight) {
                        bottomParams.height = bottomHeight;
                        bottomContainer.setLayoutParams(bottomParams);
                    }
                    activity.bottomInsetApplied = true;
                }
            }
        }

        View paddedView = activity.insetsRoot;
        if (paddedView == null) {
            paddedView = activity.contentRoot;
        }
        if (paddedView != null) {
            if (activity.controlsHidden) {
                int top = paddedView.getPaddingTop();
                int bottom = paddedView.getPaddingBottom();
                if (paddedView.getPaddingLeft() != 0 || paddedView.getPaddingRight() != 0) {
                    paddedView.setPaddingRelative(0, top, 0, bottom);
                }

            } else {
                int leftInset = Math.max(0, navigationBar.left);
                int rightInset = Math.max(0, navigationBar.right);
                if (isLandscape && activity.edgeToEdge && leftInset == 0 && rightInset == 0 && activity.navigationInsets != null) {
                    leftInset = Math.max(0, activity.navigationInsets.left);
                    rightInset = Math.max(0, activity.navigationInsets.right);
                }

                int top = paddedView.getPaddingTop();
                int bottom = paddedView.getPaddingBottom();
                if (paddedView.getPaddingLeft() != leftInset || paddedView.getPaddingRight() != rightInset) {
                    paddedView.setPadding(leftInset, top, rightInset, bottom);
                }
            }
        }
        return windowInsets;
    }
}
