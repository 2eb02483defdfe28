// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.app.Dialog;
import android.content.Context;

/** The dialog that shows the AdChoices menu. */
public class AdChoicesOptionsDialog extends Dialog {
    public AdChoicesOptionsDialog(AdChoicesOptionsView view, Context context) {
        super(context);
        setContentView(view);
    }
}
