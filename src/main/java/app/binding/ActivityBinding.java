/*
 * Bundles the page-size panel's views. The caller hands them all in, and they are kept as public
 * final fields, so the binding does no lookups or inflation itself. Besides the ViewBinding root,
 * two accessors expose the status-bar and navigation-bar spacer views. Shared code can then size
 * those bar spaces without knowing this layout's field names.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The page-size panel's views (fragment_pdf_page_setting), as PageSettingFragment binds them. */
public final class ActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView backIv;
    public final AppCompatImageView pagePreviewIvCover;
    public final ConstraintLayout pagePreviewLlCoverRoot;
    public final AppCompatTextView pagePreviewTvPageLimitHint;
    public final AppCompatTextView pagePreviewTvPageSize;
    public final View pageSettingNavigationBar;
    public final RecyclerView pageSettingRvColor;
    public final RecyclerView pageSettingRvSize;
    public final View pageSettingStatusBar;
    public final AppCompatTextView pageSettingTvConfirm;
    public final View topToolView;

    /**
     * Takes the views in field order and stores each one as given; no argument is checked, so a
     * null passed here stays null in its field.
     */
    public ActivityBinding(ConstraintLayout rootView, AppCompatImageView backIv, AppCompatImageView pagePreviewIvCover,
                           ConstraintLayout pagePreviewLlCoverRoot, AppCompatTextView pagePreviewTvPageLimitHint,
                           AppCompatTextView pagePreviewTvPageSize, View pageSettingNavigationBar,
                           RecyclerView pageSettingRvColor, RecyclerView pageSettingRvSize, View pageSettingStatusBar,
                           AppCompatTextView pageSettingTvConfirm, View topToolView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.pagePreviewIvCover = pagePreviewIvCover;
        this.pagePreviewLlCoverRoot = pagePreviewLlCoverRoot;
        this.pagePreviewTvPageLimitHint = pagePreviewTvPageLimitHint;
        this.pagePreviewTvPageSize = pagePreviewTvPageSize;
        this.pageSettingNavigationBar = pageSettingNavigationBar;
        this.pageSettingRvColor = pageSettingRvColor;
        this.pageSettingRvSize = pageSettingRvSize;
        this.pageSettingStatusBar = pageSettingStatusBar;
        this.pageSettingTvConfirm = pageSettingTvConfirm;
        this.topToolView = topToolView;
    }

    /**
     * Returns the narrower ConstraintLayout type, so callers holding this class get the layout
     * without a cast, while ViewBinding callers still see a View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The status bar's space (CallbackAdapter sizes it). */
    public View getStatusBarView() {
        // Returns the same view as the public pageSettingStatusBar field; the accessor gives other
        // code a name that does not depend on this layout's field names.
        return pageSettingStatusBar;
    }

    /** The navigation bar's space. */
    public View getNavigationBarView() {
        // Same view as pageSettingNavigationBar, exposed under a layout-independent name like its
        // status-bar counterpart.
        return pageSettingNavigationBar;
    }
}
