/*
 * Wraps a view tree: bind looks up the back_iv and save_iv ids under the given root and keeps both
 * found views with that root, which getRoot hands back.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The back and save controls of the image-adjust screen (activity_adjust_image's top bar). */
public final class OptionsBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View backLayout;
    @NonNull
    public final View saveLayout;

    /**
     * Private, so instances come only from bind, which supplies all three views.
     */
    private OptionsBinding(View root, View backLayout, View saveLayout) {
        this.root = root;
        this.backLayout = backLayout;
        this.saveLayout = saveLayout;
    }

    @NonNull
    public static OptionsBinding bind(@NonNull View root) {
        return new OptionsBinding(root, root.findViewById(R.id.back_iv), root.findViewById(R.id.save_iv));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
