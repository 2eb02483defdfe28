/*
 * Holds final references to the title bar, pager, bottom line, frame and continue button of an
 * image-preview screen. The caller must look them up and pass them in, since the class does no
 * lookup of its own. getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of activity_pdf_to_image_big_image_preview (the PDF-to-image result pages), as
 * app.adjust.IndexedLambda kind 5 builds it: the title bar (its background, back, title, check
 * and the line under it), the pager, the line over the bottom, a frame and the continue button.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Back and check icons share AppCompatImageView, and title and continue share
     * AppCompatTextView, so only position separates them.
     */
    @NonNull
    public final AppCompatImageView backImg;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final AppCompatImageView checkIv;
    @NonNull
    public final FrameLayout containerFl;
    @NonNull
    public final AppCompatTextView continueTv;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final View toolBarBg;
    /**
     * view1, bottomLine and toolBarBg are all plain Views, so they can be swapped without a
     * compile error.
     */
    @NonNull
    public final View view1;
    /**
     * A ViewPager2, which shows pages supplied by the adapter a caller sets on it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments follow the field order exactly: rootView first, then the rest alphabetically.
     */
    public ViewPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backImg, @NonNull View bottomLine,
            @NonNull AppCompatImageView checkIv, @NonNull FrameLayout containerFl,
            @NonNull AppCompatTextView continueTv, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleTv, @NonNull View toolBarBg,
            @NonNull View view1, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.bottomLine = bottomLine;
        this.checkIv = checkIv;
        this.containerFl = containerFl;
        this.continueTv = continueTv;
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.toolBarBg = toolBarBg;
        this.view1 = view1;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, not rootLayout, although both are ConstraintLayouts.
        return rootView;
    }

}
