/*
 * Stores the dialog's root and its two buttons as final public fields. The caller finds the views
 * and passes them in, and getRoot returns the root given first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the unable-to-open dialog (FaqUnableDialog): its FAQ button and its close button. */
public final class FaqUnableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView faqButton;
    public final TextView closeButton;

    public FaqUnableBinding(LinearLayout rootView, TextView faqButton, TextView closeButton) {
        this.rootView = rootView;
        this.faqButton = faqButton;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
