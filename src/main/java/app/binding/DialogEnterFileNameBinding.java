/*
 * Holds the file-name dialog's views, passed in by the caller rather than inflated or looked up
 * here. They are the edit field with its clear icon, the error row with its text, and the two
 * action texts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the file-name dialog (dialog_enter_file_name), as InfoDialog looks them up. */
public final class DialogEnterFileNameBinding implements ViewBinding {
    @NonNull public final LinearLayout wrongLl;
    @NonNull public final TextView actionNegative;
    @NonNull public final TextView actionPositive;
    @NonNull public final AppCompatEditText editText;
    @NonNull public final AppCompatImageView clearImg;
    @NonNull public final AppCompatTextView wrongTv;
    @NonNull public final ConstraintLayout rootView;

    /**
     * Unlike the other bindings, the root comes last in the parameter list, after wrongTv. Every
     * view is stored as given.
     */
    public DialogEnterFileNameBinding(LinearLayout wrongLl, TextView actionNegative, TextView actionPositive,
            AppCompatEditText editText, AppCompatImageView clearImg, AppCompatTextView wrongTv,
            ConstraintLayout rootView) {
        this.wrongLl = wrongLl;
        this.actionNegative = actionNegative;
        this.actionPositive = actionPositive;
        this.editText = editText;
        this.clearImg = clearImg;
        this.wrongTv = wrongTv;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
