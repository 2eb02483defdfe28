/*
 * Holds the compression-quality dialog's views as public final fields, all supplied by the caller.
 * There are three levels, high, medium and low, each with a row layout and a matching check-mark
 * image, plus tvCompress. The binding keeps no record of which level is chosen; that state belongs
 * to whichever code sets the check marks.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binds the compression quality dialog's layout (dialog_choose_compression_quality). */
public final class CompressionQualityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout clHighCompression;
    @NonNull
    public final ConstraintLayout clLowCompression;
    @NonNull
    public final ConstraintLayout clMediumCompression;
    @NonNull
    public final AppCompatImageView ivHighCompressionChecked;
    @NonNull
    public final AppCompatImageView ivLowCompressionChecked;
    @NonNull
    public final AppCompatImageView ivMediumCompressionChecked;
    @NonNull
    public final AppCompatTextView tvCompress;

    public CompressionQualityBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clHighCompression,
            @NonNull ConstraintLayout clLowCompression, @NonNull ConstraintLayout clMediumCompression,
            @NonNull AppCompatImageView ivHighCompressionChecked, @NonNull AppCompatImageView ivLowCompressionChecked,
            @NonNull AppCompatImageView ivMediumCompressionChecked, @NonNull AppCompatTextView tvCompress) {
        this.root = root;
        this.clHighCompression = clHighCompression;
        this.clLowCompression = clLowCompression;
        this.clMediumCompression = clMediumCompression;
        this.ivHighCompressionChecked = ivHighCompressionChecked;
        this.ivLowCompressionChecked = ivLowCompressionChecked;
        this.ivMediumCompressionChecked = ivMediumCompressionChecked;
        this.tvCompress = tvCompress;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
