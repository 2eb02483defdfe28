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
 * Binding for a screen with a title bar, a tab row and a ViewPager2.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTabs;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatTextView tvTab;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The order is fixed by this signature. divider, dividerA and dividerB are all Views, so
     * positional mistakes compile.
     */
    public ViewPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull View divider,
            @NonNull AppCompatImageView ivMore, @NonNull FrameLayout flContainer,
            @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout clTabs,
            @NonNull AppCompatTextView tvTab, @NonNull View dividerA,
            @NonNull View dividerB, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.divider = divider;
        this.ivMore = ivMore;
        this.flContainer = flContainer;
        this.tvTitle = tvTitle;
        this.clTabs = clTabs;
        this.tvTab = tvTab;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
