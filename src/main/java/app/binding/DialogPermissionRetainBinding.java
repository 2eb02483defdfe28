/*
 * Inflates the dialog_permission_retain layout, whose root is a NestedScrollView. It binds the
 * widget image, the close icon and the description, tips and OK texts. inflate checks six ids in
 * turn, setting id before each lookup, and breaks out of the labelled block at the first null. The
 * NullPointerException after the block then names that view. tv_title is required to exist but is
 * not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class DialogPermissionRetainBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView ivAppWidget;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescTips;

    @NonNull
    public final TextView tvOk;

    /**
     * Arguments follow the field order. The three TextViews are interchangeable by type, so the
     * compiler cannot catch a swap.
     */
    public DialogPermissionRetainBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView ivAppWidget, @NonNull AppCompatImageView ivClose,
            @NonNull TextView tvDesc, @NonNull TextView tvDescTips, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivAppWidget = ivAppWidget;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvDescTips = tvDescTips;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so the returned root is not yet in parent and the caller must add it.
     */
    @NonNull
    public static DialogPermissionRetainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_permission_retain, parent, false);
        int id;
        // Reaching the end of this block without returning always means a lookup came back null.
        missingId: {
            id = R.id.iv_app_widget;
            AppCompatImageView ivAppWidget = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_app_widget, root);
            if (ivAppWidget == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_close, root);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_desc, root);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_desc_tips;
            TextView tvDescTips = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_desc_tips, root);
            if (tvDescTips == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_ok, root);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_title, root);
            // Only a found tv_title leads to the return. Otherwise control drops out of the block
            // with id pointing at tv_title.
            if (tvTitle != null) {
                // The root is cast to NestedScrollView only here, after all six lookups have
                // passed.
                return new DialogPermissionRetainBinding((NestedScrollView) root, ivAppWidget, ivClose, tvDesc, tvDescTips, tvOk);
            }
        }
        // getResourceName turns the saved int id into its package:type/entry name.
        String missingId = root.getResources().getResourceName(id);
        // The thrown message is a decoded fixed prefix followed by that resource name.
        throw new NullPointerException(AdHelpers.decodeString("emklcxNuKCAqZSN1KnIGZBd2XGUUIBhpJ2hTSRQ6IA==", "ZF7VzObz").concat(missingId));
    }
}
