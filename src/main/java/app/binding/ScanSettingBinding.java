package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_scan_setting, as app.ixmeren.SubView kind 0 builds it for the screen. */
public final class ScanSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView backIv;
    /** The crop row's arrow: the mode drop-down's anchor. */
    @NonNull
    public final AppCompatImageView modeAnchor;
    /** The chosen crop mode's name. */
    @NonNull
    public final TextView modeText;
    /** The filter row's arrow: the filter drop-down's anchor. */
    @NonNull
    public final AppCompatImageView filterAnchor;
    /** The chosen filter's name. */
    @NonNull
    public final TextView filterText;

    public ScanSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backIv,
                              @NonNull AppCompatImageView modeAnchor, @NonNull TextView modeText,
                              @NonNull AppCompatImageView filterAnchor, @NonNull TextView filterText) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.modeAnchor = modeAnchor;
        this.modeText = modeText;
        this.filterAnchor = filterAnchor;
        this.filterText = filterText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
