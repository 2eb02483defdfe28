/*
 * Inflates the dialog_thanks_feedback layout and binds its card container, close icon and button
 * text. inflate checks six ids in order, setting id before each lookup. At the first null it
 * leaves the labelled block and throws a NullPointerException naming that id. iv_icon, tv_desc and
 * tv_title must exist for inflate to succeed, but the binding stores none of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class DialogThanksFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout inside the root; rootView and cardLayout share a type, so they
     * are told apart only by position in the constructor.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvBtn;

    public DialogThanksFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardLayout, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvBtn) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.ivClose = ivClose;
        this.tvBtn = tvBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached; parent, which may be null, only supplies layout parameters.
     */
    @NonNull
    public static DialogThanksFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_thanks_feedback, parent, false);
        int id;
        // Each missing view breaks out with id already naming it; the return inside the block is
        // the only way to skip the throw.
        missingId: {
            id = R.id.cardLayout;
            ConstraintLayout cardLayout = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(R.id.cardLayout, root);
            if (cardLayout == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_close, root);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.iv_icon, root);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_btn;
            AppCompatTextView tvBtn = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_btn, root);
            if (tvBtn == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_desc, root);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_title, root);
            if (tvTitle != null) {
                // The root is cast to ConstraintLayout only after every lookup has passed, so a
                // root of another type throws ClassCastException here.
                return new DialogThanksFeedbackBinding((ConstraintLayout) root, cardLayout, ivClose, tvBtn);
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing id.
        String missingId = root.getResources().getResourceName(id);
        // The message is a decoded fixed prefix followed by that name.
        throw new NullPointerException(AdHelpers.decodeString("NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pDmhuSSI6IA==", "VzRhzNfD").concat(missingId));
    }

}
