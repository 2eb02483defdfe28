/*
 * Stores the dialog's root and its grant button as final public fields. The caller finds both
 * views and passes them in, and getRoot returns the root given first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the SD card access dialog (GrantSdcardDialog): its grant button. */
public final class GrantSdcardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView grantButton;

    public GrantSdcardBinding(LinearLayout rootView, TextView grantButton) {
        this.rootView = rootView;
        this.grantButton = grantButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
