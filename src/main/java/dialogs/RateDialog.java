package dialogs;

import android.app.Dialog;
import android.content.Context;

/** The dialog that holds the rate stars. */
public class RateDialog extends Dialog {
    public RateDialog(Context context) {
        super(context);
    }
}
