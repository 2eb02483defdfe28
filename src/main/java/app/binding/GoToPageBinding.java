/*
 * Inflates the go-to-page layout and resolves six child views by id: the page field, its clear
 * icon, the error row with its text, and the negative and positive buttons. Callers go through the
 * static inflate method, which hands the inflated root to the private constructor. The constructor
 * does every lookup once, so later code just reads fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** Binding for the go-to-page dialog (PageEventHelper): the page field, its clear icon, the error row and two buttons. */
public final class GoToPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatEditText editText;
    public final AppCompatImageView clearIv;
    public final LinearLayout wrongLl;
    public final TextView wrongTv;
    public final TextView negativeTv;
    public final TextView positiveTv;

    private GoToPageBinding(View root) {
        // The cast requires the layout's top element to be a LinearLayout, otherwise construction
        // throws ClassCastException.
        this.rootView = (LinearLayout) root;
        this.editText = root.findViewById(R.id.go_to_page_edit);
        this.clearIv = root.findViewById(R.id.go_to_page_clear);
        this.wrongLl = root.findViewById(R.id.go_to_page_wrong_ll);
        this.wrongTv = root.findViewById(R.id.go_to_page_wrong_tv);
        this.negativeTv = root.findViewById(R.id.go_to_page_negative);
        this.positiveTv = root.findViewById(R.id.go_to_page_positive);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoToPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root rather than the parent. With
        // attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_go_to_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoToPageBinding(root);
    }
}
