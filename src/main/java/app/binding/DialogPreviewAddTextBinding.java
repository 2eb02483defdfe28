/*
 * Stores the add-text dialog's views so listeners can reach the text field, the colour swatches
 * and the toolbar through fields. The caller resolves all twenty-seven views and hands them to the
 * constructor, which assigns each reference to a final field and does nothing else. getRoot then
 * exposes rootView. Beyond these references the binding holds no state and needs no order of calls
 * after construction.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_preview_add_text (IndexedLambda kind 10 binds them for ContentEditDialog; its listeners read the text as editText, the swatches as colorPalette, the space under them as bottomSpace, the root as contentLayout). */
public final class DialogPreviewAddTextBinding implements ViewBinding {
    /**
     * The fields carry no nullness annotations, so Kotlin code sees them as platform types and
     * gets no compile-time null checks on them.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout adSpace;
    public final android.widget.HorizontalScrollView colorPalette;
    public final com.google.android.material.button.MaterialButton clearContentImg;
    public final android.widget.EditText editText;
    /**
     * There are fifteen swatch frames, dialogColor1 through dialogColor15, one field each; code
     * that treats them as a set must list all fifteen, because the binding offers no array or list
     * of them.
     */
    public final android.widget.FrameLayout dialogColor1;
    public final android.widget.FrameLayout dialogColor10;
    public final android.widget.FrameLayout dialogColor11;
    public final android.widget.FrameLayout dialogColor12;
    public final android.widget.FrameLayout dialogColor13;
    public final android.widget.FrameLayout dialogColor14;
    public final android.widget.FrameLayout dialogColor15;
    public final android.widget.FrameLayout dialogColor2;
    public final android.widget.FrameLayout dialogColor3;
    public final android.widget.FrameLayout dialogColor4;
    public final android.widget.FrameLayout dialogColor5;
    public final android.widget.FrameLayout dialogColor6;
    public final android.widget.FrameLayout dialogColor7;
    public final android.widget.FrameLayout dialogColor8;
    public final android.widget.FrameLayout dialogColor9;
    public final android.view.View maskView;
    public final android.widget.LinearLayout paintColor;
    /**
     * A second ConstraintLayout field, separate from rootView; getRoot returns rootView, not this
     * one.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Space bottomSpace;
    public final com.google.android.material.button.MaterialButton toolbarBackImg;
    public final com.google.android.material.button.MaterialButton toolbarOkImg;
    public final androidx.appcompat.widget.AppCompatTextView toolbarPageTv;

    /**
     * Parameters follow the fields' lexical order, not numeric order: dialogColor1 is the sixth
     * argument, dialogColor10 to dialogColor15 fill the seventh to twelfth, and dialogColor2 is
     * the thirteenth. Because all fifteen swatches share the type FrameLayout, passing them in
     * numeric order still compiles but binds the wrong swatch to most fields. The 27 arguments end
     * with maskView, paintColor, contentLayout, bottomSpace and the three toolbar views.
     */
    public DialogPreviewAddTextBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout adSpace, android.widget.HorizontalScrollView colorPalette, com.google.android.material.button.MaterialButton clearContentImg, android.widget.EditText editText, android.widget.FrameLayout dialogColor1, android.widget.FrameLayout dialogColor10, android.widget.FrameLayout dialogColor11, android.widget.FrameLayout dialogColor12, android.widget.FrameLayout dialogColor13, android.widget.FrameLayout dialogColor14, android.widget.FrameLayout dialogColor15, android.widget.FrameLayout dialogColor2, android.widget.FrameLayout dialogColor3, android.widget.FrameLayout dialogColor4, android.widget.FrameLayout dialogColor5, android.widget.FrameLayout dialogColor6, android.widget.FrameLayout dialogColor7, android.widget.FrameLayout dialogColor8, android.widget.FrameLayout dialogColor9, android.view.View maskView, android.widget.LinearLayout paintColor, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.Space bottomSpace, com.google.android.material.button.MaterialButton toolbarBackImg, com.google.android.material.button.MaterialButton toolbarOkImg, androidx.appcompat.widget.AppCompatTextView toolbarPageTv) {
        this.rootView = rootView;
        this.adSpace = adSpace;
        this.colorPalette = colorPalette;
        this.clearContentImg = clearContentImg;
        this.editText = editText;
        this.dialogColor1 = dialogColor1;
        this.dialogColor10 = dialogColor10;
        this.dialogColor11 = dialogColor11;
        this.dialogColor12 = dialogColor12;
        this.dialogColor13 = dialogColor13;
        this.dialogColor14 = dialogColor14;
        this.dialogColor15 = dialogColor15;
        this.dialogColor2 = dialogColor2;
        this.dialogColor3 = dialogColor3;
        this.dialogColor4 = dialogColor4;
        this.dialogColor5 = dialogColor5;
        this.dialogColor6 = dialogColor6;
        this.dialogColor7 = dialogColor7;
        this.dialogColor8 = dialogColor8;
        this.dialogColor9 = dialogColor9;
        this.maskView = maskView;
        this.paintColor = paintColor;
        this.contentLayout = contentLayout;
        this.bottomSpace = bottomSpace;
        this.toolbarBackImg = toolbarBackImg;
        this.toolbarOkImg = toolbarOkImg;
        this.toolbarPageTv = toolbarPageTv;
    }

    /**
     * Declared as View, although rootView is a ConstraintLayout; read rootView directly when
     * ConstraintLayout methods are needed.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
