/*
 * Inflates the dialog_create_folder layout and binds its name field, clear icon, content frame,
 * cancel and OK texts and error row. inflate looks the ids up one at a time inside a labelled
 * block, setting id just before each lookup. The first view that comes back null breaks out of the
 * block, so id names exactly that view when the NullPointerException is built after it. Only when
 * every lookup succeeds is the binding constructed, and getRoot then returns the inflated
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class DialogCreateFolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final LinearLayout wrongLl;

    public DialogCreateFolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etName, @NonNull FrameLayout flContent,
            @NonNull AppCompatImageView ivClear, @NonNull TextView tvCancel,
            @NonNull TextView tvOk, @NonNull LinearLayout wrongLl) {
        this.rootView = rootView;
        this.etName = etName;
        this.flContent = flContent;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.wrongLl = wrongLl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable FrameLayout parent) {
        View root = inflater.inflate(R.layout.dialog_create_folder, parent, false);
        int id;
        // Each failing check does a break out of this block, and a successful run ends in the
        // return inside it. Reaching the code after the block therefore always means a view was
        // missing.
        missingId: {
            // bottom_ll, tv_title and wrong_tv are looked up and must exist for inflate to
            // succeed, even though the binding has no field for them.
            id = R.id.bottom_ll;
            LinearLayout bottomLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.bottom_ll, root);
            if (bottomLl == null) {
                break missingId;
            }
            id = R.id.et_name;
            AppCompatEditText etName = (AppCompatEditText) CollectionUtils.findViewByIdRecursive(R.id.et_name, root);
            if (etName == null) {
                break missingId;
            }
            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) CollectionUtils.findViewByIdRecursive(R.id.fl_content, root);
            if (flContent == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            AppCompatImageView ivClear = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_clear, root);
            if (ivClear == null) {
                break missingId;
            }
            // The root is cast partway through the lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, before tv_cancel is searched, rather than the
            // NullPointerException below.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_cancel, root);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_ok, root);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_title, root);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wrong_ll;
            LinearLayout wrongLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.wrong_ll, root);
            if (wrongLl == null) {
                break missingId;
            }
            id = R.id.wrong_tv;
            AppCompatTextView wrongTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.wrong_tv, root);
            // The last check is inverted: a found wrong_tv returns the binding, while a null falls
            // out of the block with id still set to wrong_tv.
            if (wrongTv != null) {
                return new DialogCreateFolderBinding(rootLayout, etName, flContent, ivClear, tvCancel, tvOk, wrongLl);
            }
        }
        // getResourceName gives the full package:type/entry form; if et_name were absent, the
        // message would end with something like <package>:id/et_name.
        String missingId = root.getResources().getResourceName(id);
        // The prefix is AdHelpers.decodeString applied to a fixed pair of arguments. The error
        // surfaces as NullPointerException, so that is the type a caller would have to catch.
        throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpGGhuSTI6IA==", "lNvN7kSU").concat(missingId));
    }
}
