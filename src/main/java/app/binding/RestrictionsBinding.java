package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the folder-restrictions dialog (FolderRestrictionsDialog, which looks its views up
 * itself): the message, the cancel label, the OK row and its label.
 */
public final class RestrictionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView decTv;
    public final TextView operateCancel;
    public final LinearLayout operateOk;
    public final AppCompatTextView operateOkTv;

    public RestrictionsBinding(ConstraintLayout rootView, TextView decTv, TextView operateCancel,
            LinearLayout operateOk, AppCompatTextView operateOkTv) {
        this.rootView = rootView;
        this.decTv = decTv;
        this.operateCancel = operateCancel;
        this.operateOk = operateOk;
        this.operateOkTv = operateOkTv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
