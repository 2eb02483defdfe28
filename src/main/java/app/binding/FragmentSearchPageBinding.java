/*
 * Holds one search tab's views: an InterceptTouchFrameLayout, the searchNoContent container, the
 * result RecyclerView and the tvXItems label. The caller resolves the five views and passes them
 * to the constructor, which only stores them; getRoot returns the ConstraintLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout;

/** Binding of fragment_search_page: one tab of the all-files search (SearchFragment.inflateBinding looks its views up). */
public final class FragmentSearchPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final InterceptTouchFrameLayout interceptFl;
    @NonNull
    public final LinearLayout searchNoContent;
    /**
     * The binding sets no adapter or layout manager on this list; the code using the binding must
     * do that.
     */
    @NonNull
    public final RecyclerView searchResultRv;
    @NonNull
    public final TextView tvXItems;

    public FragmentSearchPageBinding(@NonNull ConstraintLayout rootView, @NonNull InterceptTouchFrameLayout interceptFl,
                                     @NonNull LinearLayout searchNoContent, @NonNull RecyclerView searchResultRv, @NonNull TextView tvXItems) {
        this.rootView = rootView;
        this.interceptFl = interceptFl;
        this.searchNoContent = searchNoContent;
        this.searchResultRv = searchResultRv;
        this.tvXItems = tvXItems;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
