/*
 * Inflates the dialog_permission_required layout and binds seven views: the guide group and its
 * background, the description block, the close icon and the description, OK and sub texts. inflate
 * checks eleven ids in alphabetical order inside a labelled block, updating id before each lookup.
 * The first null breaks out, and id then names that view in the thrown NullPointerException. iv,
 * iv_11_guide, tv_11_guide and tv_title must also exist, but the binding keeps no field for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class DialogPermissionRequiredBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A ConstraintLayout Group, so changing its visibility changes that of every view the layout
     * lists in it at once.
     */
    @NonNull
    public final Group android11Guide;

    @NonNull
    public final View bg11Guide;

    @NonNull
    public final ConstraintLayout clDesc;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvSub;

    /**
     * Argument order matches the field order. tvDesc, tvOk and tvSub share a type, so a swap
     * between them compiles unnoticed.
     */
    public DialogPermissionRequiredBinding(@NonNull FrameLayout rootView,
            @NonNull Group android11Guide, @NonNull View bg11Guide,
            @NonNull ConstraintLayout clDesc, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvOk,
            @NonNull AppCompatTextView tvSub) {
        this.rootView = rootView;
        this.android11Guide = android11Guide;
        this.bg11Guide = bg11Guide;
        this.clDesc = clDesc;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvSub = tvSub;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached from parent (attachToRoot false); parent only provides
     * layout parameters.
     */
    @NonNull
    public static DialogPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_permission_required, parent, false);
        int id;
        missingId: {
            id = R.id.android_11_guide;
            Group android11Guide = (Group) CollectionUtils.findViewByIdRecursive(R.id.android_11_guide, root);
            if (android11Guide == null) {
                break missingId;
            }
            id = R.id.bg_11_guide;
            // bg_11_guide is used as a plain View and is not cast, so any view type with that id
            // is accepted.
            View bg11Guide = CollectionUtils.findViewByIdRecursive(R.id.bg_11_guide, root);
            if (bg11Guide == null) {
                break missingId;
            }
            id = R.id.cl_desc;
            ConstraintLayout clDesc = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(R.id.cl_desc, root);
            if (clDesc == null) {
                break missingId;
            }
            // Required only: if iv is missing, inflate throws with id set to iv, although the
            // binding never stores it.
            id = R.id.iv;
            AppCompatImageView iv = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv, root);
            if (iv == null) {
                break missingId;
            }
            id = R.id.iv_11_guide;
            AppCompatImageView iv11Guide = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_11_guide, root);
            if (iv11Guide == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_close, root);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_11_guide;
            AppCompatTextView tv11Guide = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_11_guide, root);
            if (tv11Guide == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_desc, root);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            AppCompatTextView tvOk = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_ok, root);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tv_sub;
            AppCompatTextView tvSub = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_sub, root);
            if (tvSub == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_title, root);
            // Success is decided by the final check. A null tv_title falls through with id still
            // set to tv_title.
            if (tvTitle != null) {
                // The root is cast only after every lookup has passed, so a root that is not a
                // FrameLayout fails with ClassCastException here instead.
                return new DialogPermissionRequiredBinding((FrameLayout) root, android11Guide, bg11Guide, clDesc, ivClose, tvDesc, tvOk, tvSub);
            }
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        // The message is a fixed prefix decoded by AdHelpers.decodeString, followed by the missing
        // view's resource name.
        throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpDWhLSQE6IA==", "ykEqV506").concat(missingId));
    }
}
