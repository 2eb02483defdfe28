/*
 * Inflates the signature style sheet and, in the private constructor, finds its five colour views,
 * the size seek bar and the size label under the root. inflate is the only way to build one. The
 * class implements only ViewBinding, and getRoot is typed as LinearLayout so callers need no cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * Holds the views of the signature style sheet (sign_style_sheet): the five ink colours and the
 * stroke size bar with its value.
 */
public final class UndoRunnable implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final View signColor1;
    public final View signColor2;
    public final View signColor3;
    public final View signColor4;
    public final View signColor5;
    public final SeekBar sizeSeekBar;
    public final TextView sizeText;

    private UndoRunnable(LinearLayout rootView) {
        this.rootView = rootView;
        this.signColor1 = rootView.findViewById(R.id.sign_color_1);
        this.signColor2 = rootView.findViewById(R.id.sign_color_2);
        this.signColor3 = rootView.findViewById(R.id.sign_color_3);
        this.signColor4 = rootView.findViewById(R.id.sign_color_4);
        this.signColor5 = rootView.findViewById(R.id.sign_color_5);
        this.sizeSeekBar = rootView.findViewById(R.id.sign_size_seek_bar);
        this.sizeText = rootView.findViewById(R.id.sign_size_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UndoRunnable inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that root stays the sheet's LinearLayout; it is then attached below
        // only when asked.
        View root = inflater.inflate(R.layout.sign_style_sheet, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // Throws ClassCastException if sign_style_sheet's root is not a LinearLayout.
        return new UndoRunnable((LinearLayout) root);
    }
}
