package app.pdf.preview;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import O.b_2;
import X.S_2;
import X.X_2;
import X.j0_2;
import X.w_2;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PreviewInsetsListener implements w_2 {

    public final View bottomView;
    public final PDFPreviewActivity activity;
    public final View topView;

    public PreviewInsetsListener(PDFPreviewActivity activity, View topView, View bottomView) {
        this.activity = activity;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final j0_2 l(View view, j0_2 windowInsets) {
        j0_2.j_2 impl = windowInsets.a;
        b_2 statusBar = impl.f(1);
        b_2 navigationBar = impl.f(2);
        PDFPreviewActivity activity = this.activity;
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (navigationBar != null && (navigationBar.a > 0 || navigationBar.c > 0 || navigationBar.d > 0)) {
            activity.navigationInsets = navigationBar;
        }
        if (statusBar != null && statusBar.b > 0) {
            activity.statusBarHeight = statusBar.b;
        }

        View topContainer = this.topView;
        if (topContainer != null) {
            int topHeight;
            if (activity.edgeToEdge && statusBar != null && statusBar.b == 0 && activity.statusBarHeight > 0) {
                topHeight = activity.statusBarHeight;
            } else {
                topHeight = Math.max(0, statusBar.b);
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
            if (activity.fullScreen) {
                ViewGroup.LayoutParams bottomParams = bottomContainer.getLayoutParams();
                if (bottomParams != null && bottomParams.height != 0) {
                    bottomParams.height = 0;
                    bottomContainer.setLayoutParams(bottomParams);
                }
                activity.bottomInsetApplied = true;

            } else {
                int bottomHeight;
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && activity.edgeToEdge && navigationBar.d == 0) {
                    int navHeight = PDFPreviewActivity.getNavigationBarHeight(activity);
                    bottomHeight = Math.max(0, navHeight);
                } else if (isLandscape && activity.edgeToEdge && navigationBar.d == 0) {
                    if (activity.navigationInsets != null) {
                        bottomHeight = Math.max(0, activity.navigationInsets.d);
                    } else {
                        bottomHeight = 0;
                    }
                } else {
                    bottomHeight = Math.max(0, navigationBar.d);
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
            if (activity.fullScreen) {
                int top = paddedView.getPaddingTop();
                int bottom = paddedView.getPaddingBottom();
                if (paddedView.getPaddingLeft() != 0 || paddedView.getPaddingRight() != 0) {
                    WeakHashMap<View, X_2> animators = S_2.a;
                    paddedView.setPaddingRelative(0, top, 0, bottom);
                }

            } else {
                int leftInset = Math.max(0, navigationBar.a);
                int rightInset = Math.max(0, navigationBar.c);
                if (isLandscape && activity.edgeToEdge && leftInset == 0 && rightInset == 0 && activity.navigationInsets != null) {
                    leftInset = Math.max(0, activity.navigationInsets.a);
                    rightInset = Math.max(0, activity.navigationInsets.c);
                }

                int top = paddedView.getPaddingTop();
                int bottom = paddedView.getPaddingBottom();
                if (paddedView.getPaddingLeft() != leftInset || paddedView.getPaddingRight() != rightInset) {
                    WeakHashMap<View, X_2> animators = S_2.a;
                    paddedView.setPaddingRelative(leftInset, top, rightInset, bottom);
                }
            }
        }
        return windowInsets;
    }
}
