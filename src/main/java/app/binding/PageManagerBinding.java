/*
 * Keeps final references to the views of a page-management screen. These cover a header with a
 * select checkbox, a shadowed footer with eight icons and labels, a bottom row, the main content
 * with a fast-scroll RecyclerView, loading and animation frames, and a nested selection-bar
 * binding. The class does no lookup, so whoever builds it must find every view and pass them in.
 * getRoot then returns the outer ConstraintLayout. No field can be reassigned, so any changing
 * state belongs to the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import includes.SelectionBarBinding;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.widget.FastScrollRecyclerView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.shadow.ShadowLayout;

public final class PageManagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * A platform CheckBox, so its checked state is read and set through the usual CheckBox
     * methods.
     */
    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final View divider;

    /**
     * Seven lettered dividers, separate from divider above; each is its own field and must be
     * passed in its own slot.
     */
    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    @NonNull
    public final View dividerC;

    @NonNull
    public final View dividerD;

    @NonNull
    public final View dividerE;

    @NonNull
    public final View dividerF;

    @NonNull
    public final View dividerG;

    @NonNull
    public final FrameLayout flAnim;

    @NonNull
    public final FrameLayout flLoading;

    /**
     * Eight icons of one type, numbered 1 to 8. They appear consecutively in the constructor, so
     * order is the only thing linking each to its place in the layout.
     */
    @NonNull
    public final AppCompatImageView ivIcon1;

    @NonNull
    public final AppCompatImageView ivIcon2;

    @NonNull
    public final AppCompatImageView ivIcon3;

    @NonNull
    public final AppCompatImageView ivIcon4;

    @NonNull
    public final AppCompatImageView ivIcon5;

    @NonNull
    public final AppCompatImageView ivIcon6;

    @NonNull
    public final AppCompatImageView ivIcon7;

    @NonNull
    public final AppCompatImageView ivIcon8;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final FastScrollRecyclerView recyclerView;

    /**
     * An animation view from the Lottie library, used alongside flAnim, its separate FrameLayout
     * field.
     */
    @NonNull
    public final LottieAnimationView animView;

    /**
     * Held as a SelectionBarBinding object rather than a View, so its child views are reached
     * through that binding.
     */
    @NonNull
    public final SelectionBarBinding selectionBar;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final AppCompatTextView tvA;

    @NonNull
    public final AppCompatTextView tvB;

    @NonNull
    public final AppCompatTextView tvC;

    @NonNull
    public final AppCompatTextView tvD;

    @NonNull
    public final AppCompatTextView tvE;

    @NonNull
    public final AppCompatTextView tvF;

    @NonNull
    public final AppCompatTextView tvG;

    @NonNull
    public final AppCompatTextView tvH;

    /**
     * The only plain TextView among the lettered texts; tvA through tvH are AppCompatTextViews.
     */
    @NonNull
    public final TextView tvI;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order is header, footer icons, body, then lettered texts and dividers, not the
     * field declaration order. Long runs share a type (eight AppCompatImageViews, eight
     * AppCompatTextViews, seven Views), so a misplaced argument compiles and binds the wrong view.
     * A new view needs a field, a parameter and an assignment.
     */
    public PageManagerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull View divider, @NonNull LinearLayout llHeader,
            @NonNull ShadowLayout shadowLayout, @NonNull LinearLayout llFooter,
            @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2,
            @NonNull AppCompatImageView ivIcon3, @NonNull AppCompatImageView ivIcon4,
            @NonNull AppCompatImageView ivIcon5, @NonNull AppCompatImageView ivIcon6,
            @NonNull AppCompatImageView ivIcon7, @NonNull AppCompatImageView ivIcon8,
            @NonNull LinearLayout llBottom, @NonNull ConstraintLayout clMain,
            @NonNull FrameLayout flLoading, @NonNull FastScrollRecyclerView recyclerView,
            @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout flAnim,
            @NonNull ConstraintLayout clContent, @NonNull LottieAnimationView animView,
            @NonNull SelectionBarBinding selectionBar, @NonNull AppCompatTextView tvA,
            @NonNull AppCompatTextView tvB, @NonNull AppCompatTextView tvC,
            @NonNull AppCompatTextView tvD, @NonNull AppCompatTextView tvE,
            @NonNull AppCompatTextView tvF, @NonNull AppCompatTextView tvG,
            @NonNull AppCompatTextView tvH, @NonNull TextView tvI, @NonNull View dividerA,
            @NonNull View dividerB, @NonNull View dividerC, @NonNull View dividerD,
            @NonNull View dividerE, @NonNull View dividerF, @NonNull View dividerG) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.divider = divider;
        this.llHeader = llHeader;
        this.shadowLayout = shadowLayout;
        this.llFooter = llFooter;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.ivIcon6 = ivIcon6;
        this.ivIcon7 = ivIcon7;
        this.ivIcon8 = ivIcon8;
        this.llBottom = llBottom;
        this.clMain = clMain;
        this.flLoading = flLoading;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.flAnim = flAnim;
        this.clContent = clContent;
        this.animView = animView;
        // A nested binding is stored whole; its getRoot, not this class's, gives the selection
        // bar's root view.
        this.selectionBar = selectionBar;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.tvD = tvD;
        this.tvE = tvE;
        this.tvF = tvF;
        this.tvG = tvG;
        this.tvH = tvH;
        this.tvI = tvI;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
        this.dividerF = dividerF;
        this.dividerG = dividerG;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, the outer ConstraintLayout, not clMain or clContent.
        return rootView;
    }

}
