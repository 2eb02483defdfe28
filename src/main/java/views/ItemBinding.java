/*
 * Binds one filter-mode page of the image-adjust pager. bind looks up the crop view and progress
 * bar once, and the binding then hands the same views out with no further lookups.
 */
package views;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView;

/** Binding of item_image_adjust_filter: one page of the image-adjust pager in the filter mode. */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final ProgressBar progressView;

    private ItemBinding(View root, CropImageView cropView, ProgressBar progressView) {
        this.root = root;
        this.cropView = cropView;
        this.progressView = progressView;
    }

    @NonNull
    public static ItemBinding bind(@NonNull View root) {
        // Both child views are found under root by their ids in item_image_adjust_filter; root
        // itself is kept as getRoot's result.
        return new ItemBinding(root, root.findViewById(R.id.filter_page_iv), root.findViewById(R.id.filter_page_pb));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
