/*
 * Binds the page_list layout: top and bottom frames, a tools row, the main and ad frames, a
 * divider, the back and add icons, a RecyclerView, an empty-state block and three texts. inflate
 * creates the layout and hands it to bind. bind casts the root to ConstraintLayout and looks each
 * id up once with findViewById, passing the results straight to the constructor. Unlike the dialog
 * bindings, no lookup is checked for null before the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class PageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmpty;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final FrameLayout flMain;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llTools;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvA;

    @NonNull
    public final AppCompatTextView tvB;

    @NonNull
    public final AppCompatTextView tvC;

    /**
     * Parameter order follows the layout's own top-to-bottom grouping rather than the field
     * declarations. In bind, each findViewById call must sit in the matching position, since its
     * generic type is inferred from the parameter.
     */
    public PageListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTop,
            @NonNull FrameLayout flBottom, @NonNull LinearLayout llTools,
            @NonNull FrameLayout flMain, @NonNull View divider,
            @NonNull AppCompatImageView ivBack, @NonNull FrameLayout flAd,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clEmpty,
            @NonNull AppCompatImageView ivAdd, @NonNull AppCompatTextView tvA,
            @NonNull AppCompatTextView tvB, @NonNull AppCompatTextView tvC) {
        this.rootView = rootView;
        this.flTop = flTop;
        this.flBottom = flBottom;
        this.llTools = llTools;
        this.flMain = flMain;
        this.divider = divider;
        this.ivBack = ivBack;
        this.flAd = flAd;
        this.recyclerView = recyclerView;
        this.clEmpty = clEmpty;
        this.ivAdd = ivAdd;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
    }

    /**
     * No parent is passed, so the root gets no layout parameters from a container; the caller must
     * add it wherever it is shown.
     */
    @NonNull
    public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.page_list, null, false);
        return bind(root);
    }

    /**
     * Can also wrap a view the caller inflated itself, as long as its root is a ConstraintLayout;
     * any other root throws ClassCastException.
     */
    @NonNull
    public static PageListBinding bind(@NonNull View root) {
        // A view whose type differs from its parameter throws ClassCastException at that call. The
        // three text views sit last, in a, b, c order.
        return new PageListBinding((ConstraintLayout) root, root.findViewById(R.id.fl_top),
                root.findViewById(R.id.fl_bottom), root.findViewById(R.id.ll_tools),
                root.findViewById(R.id.fl_main), root.findViewById(R.id.divider),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.fl_ad),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.cl_empty),
                root.findViewById(R.id.iv_add), root.findViewById(R.id.tv_a),
                root.findViewById(R.id.tv_b), root.findViewById(R.id.tv_c));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
