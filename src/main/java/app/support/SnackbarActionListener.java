package app.support;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.gate.FeatureGate;
import ads.request.StringDecoder;
import app.ui3.BaseActivity;

public final class SnackbarActionListener implements View.OnClickListener {

    public final BaseActivity context;
    public final String label;
    public final Snackbar snackbar;

    public SnackbarActionListener(BaseActivity context, String tag, Snackbar snackbar) {
        this.context = context;
        this.label = tag;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        if (FeatureGate.isEnabled()) {
            String category = StringDecoder.decodeString("", "");
            String action = StringDecoder.decodeString("", "");

            SnackbarUtils.logExportEvent(context, label, category, action);
            snackbar.dismiss();
        }
    }
}
