/*
 * Holds the move-to-recycle-bin dialog's views as final fields, each set once by the constructor.
 * Nothing here looks views up, so whoever inflates the layout must find each view and pass it in.
 * getRoot returns the ConstraintLayout, which the dialog uses as its content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.ImageProgressView;

/** Binding of the move-to-recycle-bin dialog (MoveToRecycleBinDialog): the views it looks up. */
public final class MoveToRecycleBinBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flMoveToRecycleBin;
    public final LinearLayout flNewFlag;
    public final ImageProgressView ipvLoading;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvDelete;
    public final AppCompatTextView tvMoveToRecycleBin;

    /**
     * Stores every argument exactly as given, with no checks, so a null argument stays null in its
     * field until it is first used.
     */
    public MoveToRecycleBinBinding(ConstraintLayout rootView, FrameLayout flMoveToRecycleBin, LinearLayout flNewFlag,
            ImageProgressView ipvLoading, AppCompatTextView tvContent, AppCompatTextView tvDelete,
            AppCompatTextView tvMoveToRecycleBin) {
        this.rootView = rootView;
        this.flMoveToRecycleBin = flMoveToRecycleBin;
        this.flNewFlag = flNewFlag;
        this.ipvLoading = ipvLoading;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvMoveToRecycleBin = tvMoveToRecycleBin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
