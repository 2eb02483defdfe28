/*
 * Switch listener keyed by an action code. Code 0 writes the checked state as a boolean, under a
 * decoded key, into the SharedPreferences file named by SubscriptionHelper.keyName. Other codes
 * write nothing.
 */
package app.debug;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.billing.config.SubscriptionHelper;
import ads.request.StringDecoder;
import app.data2.ReaderSettings;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public ModeToggleListener(int i) {
        this.action = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                SubscriptionHelper.getInstance().getClass();
                // Mode 0 is Context.MODE_PRIVATE. apply updates memory at once but writes to disk
                // asynchronously, so the file may not be updated yet when this method returns.
                SharedPreferences.Editor edit = ReaderApplication.getAppContext().getSharedPreferences(SubscriptionHelper.keyName, 0).edit();
                edit.putBoolean(StringDecoder.decodeString("DGUTdQVfN3U6czFyKmIGZGhtWmMIX141Nw==", "ZuhqbDqj"), isChecked);
                edit.apply();
                return;
            default:
                ReaderSettings settings = ReaderSettings.INSTANCE;
                return;
        }
    }
}
