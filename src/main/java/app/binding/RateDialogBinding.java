/*
 * Inflates the rate inquiry layout and, in the private constructor, finds the close image and
 * three answer labels under the root LinearLayout. inflate is the only way to build one. It always
 * inflates detached and adds the root to the parent itself when attach is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the rate inquiry sheet (R.layout.dialog_rate_inquiry). */
public final class RateDialogBinding implements ViewBinding {
    public final LinearLayout cardLayout;
    public final ImageView closeImg;
    public final TextView satisfiedTv;
    public final TextView notReallyTv;
    public final TextView goodTv;

    private RateDialogBinding(LinearLayout root) {
        this.cardLayout = root;
        this.closeImg = root.findViewById(R.id.close_img);
        this.satisfiedTv = root.findViewById(R.id.satisfied_tv);
        this.notReallyTv = root.findViewById(R.id.not_really_tv);
        this.goodTv = root.findViewById(R.id.good_tv);
    }

    @Override
    public View getRoot() {
        return cardLayout;
    }

    public static RateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating detached keeps the returned view as the layout's own root. Inflating attached
        // would return the parent instead, which would break the cast below.
        View root = inflater.inflate(R.layout.dialog_rate_inquiry, parent, false);
        // When attach is true the parent must not be null, or addView throws NullPointerException.
        if (attach) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new RateDialogBinding((LinearLayout) root);
    }
}
