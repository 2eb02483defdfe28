/*
 * Holds direct references to the list-sort sheet's views so dialog code can reach each one through
 * a field. The caller finds every view and passes all twenty-four to the constructor. The binding
 * only stores them and does no lookup, inflation or checking of its own. Every field is final and
 * public, so the set of views is fixed once built, while any code holding the binding can still
 * change the views themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** The views of the list-sort sheet (dialog_pdf_list_sort), as SortDialog.inflateBinding finds them. */
public final class DialogPdfListSortBinding implements ViewBinding {
    /**
     * The layout's root view, which getRoot returns; it is exactly the object passed as the first
     * constructor argument.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final View bg;
    @NonNull public final AppCompatImageView diaDateIv;
    @NonNull public final AppCompatTextView diaMainSortCancle;
    @NonNull public final AppCompatTextView diaMainSortOk;
    @NonNull public final AppCompatImageView diaNameIv;
    @NonNull public final AppCompatImageView diaSizeIv;
    @NonNull public final AppCompatImageView diaSortIc1;
    @NonNull public final AppCompatImageView diaSortIc2;
    @NonNull public final AppCompatImageView diaSortIv1;
    @NonNull public final AppCompatImageView diaSortIv2;
    @NonNull public final AppCompatTextView diaSortTv1;
    @NonNull public final AppCompatTextView diaSortTv2;
    @NonNull public final AppCompatImageView ivGridIcon;
    @NonNull public final AppCompatImageView ivListIcon;
    @NonNull public final LinearLayout llGrid;
    @NonNull public final LinearLayout llList;
    @NonNull public final LinearLayout rlAZ;
    @NonNull public final LinearLayout rlDate;
    @NonNull public final LinearLayout rlName;
    @NonNull public final LinearLayout rlSize;
    @NonNull public final LinearLayout rlZA;
    @NonNull public final AppCompatTextView tvGrid;
    @NonNull public final AppCompatTextView tvList;

    public DialogPdfListSortBinding(@NonNull LinearLayout rootView,
            @NonNull View bg,
            @NonNull AppCompatImageView diaDateIv,
            @NonNull AppCompatTextView diaMainSortCancle,
            @NonNull AppCompatTextView diaMainSortOk,
            @NonNull AppCompatImageView diaNameIv,
            @NonNull AppCompatImageView diaSizeIv,
            @NonNull AppCompatImageView diaSortIc1,
            @NonNull AppCompatImageView diaSortIc2,
            @NonNull AppCompatImageView diaSortIv1,
            @NonNull AppCompatImageView diaSortIv2,
            @NonNull AppCompatTextView diaSortTv1,
            @NonNull AppCompatTextView diaSortTv2,
            @NonNull AppCompatImageView ivGridIcon,
            @NonNull AppCompatImageView ivListIcon,
            @NonNull LinearLayout llGrid,
            @NonNull LinearLayout llList,
            @NonNull LinearLayout rlAZ,
            @NonNull LinearLayout rlDate,
            @NonNull LinearLayout rlName,
            @NonNull LinearLayout rlSize,
            @NonNull LinearLayout rlZA,
            @NonNull AppCompatTextView tvGrid,
            @NonNull AppCompatTextView tvList) {
        this.rootView = rootView;
        this.bg = bg;
        this.diaDateIv = diaDateIv;
        this.diaMainSortCancle = diaMainSortCancle;
        this.diaMainSortOk = diaMainSortOk;
        this.diaNameIv = diaNameIv;
        this.diaSizeIv = diaSizeIv;
        this.diaSortIc1 = diaSortIc1;
        this.diaSortIc2 = diaSortIc2;
        this.diaSortIv1 = diaSortIv1;
        this.diaSortIv2 = diaSortIv2;
        this.diaSortTv1 = diaSortTv1;
        this.diaSortTv2 = diaSortTv2;
        this.ivGridIcon = ivGridIcon;
        this.ivListIcon = ivListIcon;
        this.llGrid = llGrid;
        this.llList = llList;
        this.rlAZ = rlAZ;
        this.rlDate = rlDate;
        this.rlName = rlName;
        this.rlSize = rlSize;
        this.rlZA = rlZA;
        this.tvGrid = tvGrid;
        this.tvList = tvList;
    }

    /**
     * Declares LinearLayout, narrower than ViewBinding's View, so callers get the root without a
     * cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
