/*
 * Keeps the view-settings sheet's views in final public fields so the dialog can read and change
 * them directly. The constructor takes all fourteen views in field order and only assigns them;
 * any lookup or inflation happens in the caller. After construction the binding holds no other
 * state, and getRoot hands back the ConstraintLayout given first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton;

/** The views of the office viewer's view settings sheet (R.layout.dialog_wps_view_setting), as WpsViewSettingDialog binds them. */
public final class DialogWpsViewSettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flHorizontal;
    public final FrameLayout flVertical;
    public final LinearLayout invertedModeContainer;
    public final SwitchButton invertedModeSwitch;
    public final AppCompatImageView ivHorizontal;
    public final AppCompatImageView ivVertical;
    public final SwitchButton navKeepOnSwitch;
    public final LinearLayout reflowModeContainer;
    public final SwitchButton reflowModeSwitch;
    /**
     * A second ConstraintLayout, separate from rootView; getRoot never returns this one.
     */
    public final ConstraintLayout settingContentCl;
    public final TextView tvHorizontal;
    public final AppCompatTextView tvTitle;
    public final TextView tvVertical;

    /**
     * Several neighbours share a type, such as flHorizontal and flVertical, the three SwitchButton
     * parameters, and tvHorizontal and tvVertical. Swapping any such pair compiles, so the
     * argument order must match the field order exactly.
     */
    public DialogWpsViewSettingBinding(ConstraintLayout rootView, FrameLayout flHorizontal, FrameLayout flVertical,
            LinearLayout invertedModeContainer, SwitchButton invertedModeSwitch, AppCompatImageView ivHorizontal,
            AppCompatImageView ivVertical, SwitchButton navKeepOnSwitch, LinearLayout reflowModeContainer,
            SwitchButton reflowModeSwitch, ConstraintLayout settingContentCl, TextView tvHorizontal,
            AppCompatTextView tvTitle, TextView tvVertical) {
        this.rootView = rootView;
        this.flHorizontal = flHorizontal;
        this.flVertical = flVertical;
        this.invertedModeContainer = invertedModeContainer;
        this.invertedModeSwitch = invertedModeSwitch;
        this.ivHorizontal = ivHorizontal;
        this.ivVertical = ivVertical;
        this.navKeepOnSwitch = navKeepOnSwitch;
        this.reflowModeContainer = reflowModeContainer;
        this.reflowModeSwitch = reflowModeSwitch;
        this.settingContentCl = settingContentCl;
        this.tvHorizontal = tvHorizontal;
        this.tvTitle = tvTitle;
        this.tvVertical = tvVertical;
    }

    /**
     * Typed as View, although rootView is a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
