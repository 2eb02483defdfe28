/*
 * Binds one page of the image-adjust pager by finding its crop image view and progress bar under
 * the given root. The constructor is private, so bind is the only way to create the binding.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView;

/** Binding of item_image_adjust_preview: one page of the image-adjust pager. */
public final class ImageAdjustPreviewBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CropImageView previewIv;
    @NonNull
    public final ProgressBar previewPb;

    private ImageAdjustPreviewBinding(View root, CropImageView previewIv, ProgressBar previewPb) {
        this.root = root;
        this.previewIv = previewIv;
        this.previewPb = previewPb;
    }

    @NonNull
    public static ImageAdjustPreviewBinding bind(@NonNull View root) {
        // Both views are looked up under root itself, so bind must receive the inflated page and
        // not its parent.
        return new ImageAdjustPreviewBinding(root, root.findViewById(R.id.preview_iv), root.findViewById(R.id.preview_pb));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
