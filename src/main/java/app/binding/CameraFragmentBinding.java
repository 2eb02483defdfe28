/*
 * Keeps final references to the views of a camera screen, so callers reach the preview, grid and
 * level overlays, options panel, shutter, switches and picture count without repeated lookups. The
 * class finds nothing itself: whoever builds it must locate every view and pass all of them to the
 * constructor. After that it only hands them out, and getRoot returns the outer ConstraintLayout.
 * No field can be reassigned, so any changing state lives in the views themselves.
 */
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
 * Binding of activity_camera, as app.ui.tasks.ViewActionTask kind 1 builds it: the camera's views,
 * the more options, the shutter and the pictures taken.
 */
public final class CameraFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this field, not rootLayout, although both are ConstraintLayouts; attach or
     * detach the screen through this one.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backIv;
    @NonNull
    public final View bottomOperView;
    /**
     * The grid and level overlays are custom widgets, each with its own FrameLayout field
     * (flCameraGridView, flCameraView) kept apart from the widget itself.
     */
    @NonNull
    public final CameraGridView cameraGridView;
    @NonNull
    public final R2LevelView cameraLevelView;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final FrameLayout flCameraGridView;
    @NonNull
    public final FrameLayout flCameraView;
    @NonNull
    public final TextView imageNumTv;
    @NonNull
    public final CardView imgCard;
    @NonNull
    public final RelativeLayout imgFocusScanRl;
    @NonNull
    public final ImageView imgFocusView;
    @NonNull
    public final ImageView imgFocusViewBg;
    /**
     * A ConstraintLayout Group applies a visibility change to all the views the layout lists in
     * it. Toggling imgGroup therefore shows or hides them together, and setting one of those views
     * directly can be overridden.
     */
    @NonNull
    public final Group imgGroup;
    @NonNull
    public final RelativeLayout imgLayout;
    @NonNull
    public final AppCompatImageView itemIcon;
    @NonNull
    public final AppCompatImageView moreFlashlightIv;
    @NonNull
    public final AppCompatImageView moreGridIv;
    @NonNull
    public final AppCompatImageView moreIv;
    /**
     * The options panel and its overlay are two separate fields, so showing the panel and covering
     * the screen behind it are handled through different views.
     */
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final View moreLayoutOverlay;
    @NonNull
    public final ConstraintLayout moreSpiritLevelContainer;
    @NonNull
    public final AppCompatImageView nextIv;
    /**
     * A custom ProgressView, not the platform ProgressBar, so only that class's own methods apply.
     */
    @NonNull
    public final ProgressView progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView shotIv;
    /**
     * Both switches use the custom SwitchButton type.
     */
    @NonNull
    public final SwitchButton soundSwitch;
    @NonNull
    public final SwitchButton spiritSwitch;

    /**
     * Parameters follow the field order exactly: rootView first, then the rest alphabetically.
     * Many share a type, such as the six AppCompatImageViews, so passing two of them in swapped
     * places compiles and silently binds the wrong view. A new view must be added to the fields,
     * here and in the assignments at the same position.
     */
    public CameraFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIv,
            @NonNull View bottomOperView, @NonNull CameraGridView cameraGridView,
            @NonNull R2LevelView cameraLevelView, @NonNull CameraView cameraView,
            @NonNull FrameLayout flCameraGridView, @NonNull FrameLayout flCameraView,
            @NonNull TextView imageNumTv, @NonNull CardView imgCard, @NonNull RelativeLayout imgFocusScanRl,
            @NonNull ImageView imgFocusView, @NonNull ImageView imgFocusViewBg, @NonNull Group imgGroup,
            @NonNull RelativeLayout imgLayout, @NonNull AppCompatImageView itemIcon,
            @NonNull AppCompatImageView moreFlashlightIv, @NonNull AppCompatImageView moreGridIv,
            @NonNull AppCompatImageView moreIv, @NonNull LinearLayout moreLayout,
            @NonNull View moreLayoutOverlay, @NonNull ConstraintLayout moreSpiritLevelContainer,
            @NonNull AppCompatImageView nextIv, @NonNull ProgressView progressBar,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView shotIv,
            @NonNull SwitchButton soundSwitch, @NonNull SwitchButton spiritSwitch) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bottomOperView = bottomOperView;
        this.cameraGridView = cameraGridView;
        this.cameraLevelView = cameraLevelView;
        this.cameraView = cameraView;
        this.flCameraGridView = flCameraGridView;
        this.flCameraView = flCameraView;
        this.imageNumTv = imageNumTv;
        this.imgCard = imgCard;
        this.imgFocusScanRl = imgFocusScanRl;
        this.imgFocusView = imgFocusView;
        this.imgFocusViewBg = imgFocusViewBg;
        this.imgGroup = imgGroup;
        this.imgLayout = imgLayout;
        this.itemIcon = itemIcon;
        this.moreFlashlightIv = moreFlashlightIv;
        this.moreGridIv = moreGridIv;
        this.moreIv = moreIv;
        this.moreLayout = moreLayout;
        this.moreLayoutOverlay = moreLayoutOverlay;
        this.moreSpiritLevelContainer = moreSpiritLevelContainer;
        this.nextIv = nextIv;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.shotIv = shotIv;
        this.soundSwitch = soundSwitch;
        this.spiritSwitch = spiritSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root given to the constructor, unchanged.
        return rootView;
    }
}
