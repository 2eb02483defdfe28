package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView;
import pdf.reader.pdfviewer.pdfeditor.scan.widget.CameraGridView;
import pdf.reader.pdfviewer.pdfeditor.scan.widget.R2LevelView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.ProgressView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton;

/**
 * Binding for the camera screen. No inflate method is shown, so whoever constructs it must supply
 * every view from one tree.
 */
public final class CameraFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clExtra;

    @NonNull
    public final CardView cvCard;

    @NonNull
    public final View divider;

    @NonNull
    public final CameraGridView gridView;

    @NonNull
    public final Group groupControls;

    @NonNull
    public final FrameLayout flOverlay;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivExtra;

    @NonNull
    public final AppCompatImageView ivFlashMode;

    @NonNull
    public final AppCompatImageView ivGallery;

    @NonNull
    public final ImageView ivGrid;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivShutter;

    @NonNull
    public final AppCompatImageView ivSwitch;

    @NonNull
    public final ImageView ivTimer;

    @NonNull
    public final LinearLayout llModes;

    @NonNull
    public final R2LevelView levelView;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final SwitchButton switchGrid;

    @NonNull
    public final SwitchButton switchLevel;

    @NonNull
    public final TextView tvHint;

    /**
     * The parameter order differs from the field declaration order. Callers must match this order
     * by type, and views of the same type, such as the AppCompatImageViews or SwitchButtons, can
     * be swapped silently.
     */
    public CameraFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull View divider,
            @NonNull CameraGridView gridView, @NonNull R2LevelView levelView,
            @NonNull CameraView cameraView, @NonNull FrameLayout flPreview,
            @NonNull FrameLayout flOverlay, @NonNull TextView tvHint,
            @NonNull CardView cvCard, @NonNull RelativeLayout rlTop,
            @NonNull ImageView ivTimer, @NonNull ImageView ivGrid,
            @NonNull Group groupControls, @NonNull RelativeLayout rlBottom,
            @NonNull AppCompatImageView ivGallery, @NonNull AppCompatImageView ivSwitch,
            @NonNull AppCompatImageView ivFlashMode, @NonNull AppCompatImageView ivSetting,
            @NonNull LinearLayout llModes, @NonNull View bottomDivider,
            @NonNull ConstraintLayout clBottom, @NonNull AppCompatImageView ivShutter,
            @NonNull ProgressView progressView, @NonNull ConstraintLayout clExtra,
            @NonNull AppCompatImageView ivExtra, @NonNull SwitchButton switchGrid,
            @NonNull SwitchButton switchLevel) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.divider = divider;
        this.gridView = gridView;
        this.levelView = levelView;
        this.cameraView = cameraView;
        this.flPreview = flPreview;
        this.flOverlay = flOverlay;
        this.tvHint = tvHint;
        this.cvCard = cvCard;
        this.rlTop = rlTop;
        this.ivTimer = ivTimer;
        this.ivGrid = ivGrid;
        this.groupControls = groupControls;
        this.rlBottom = rlBottom;
        this.ivGallery = ivGallery;
        this.ivSwitch = ivSwitch;
        this.ivFlashMode = ivFlashMode;
        this.ivSetting = ivSetting;
        this.llModes = llModes;
        this.bottomDivider = bottomDivider;
        this.clBottom = clBottom;
        this.ivShutter = ivShutter;
        this.progressView = progressView;
        this.clExtra = clExtra;
        this.ivExtra = ivExtra;
        this.switchGrid = switchGrid;
        this.switchLevel = switchLevel;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
