/*
 * Switch listener that saves its checked state as a boolean, under a decoded key, in the private
 * preferences file whose name is SubscriptionHelper.keyName.
 */
package app.debug;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.billing.config.SubscriptionHelper;
import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ToggleSetting4Listener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SubscriptionHelper.getInstance().getClass();
        SharedPreferences.Editor edit = ReaderApplication.getAppContext().getSharedPreferences(SubscriptionHelper.keyName, 0).edit();
        edit.putBoolean(StringDecoder.decodeString("VWVSdSVfOXUlcwtyJmIBZBVmE2UcXxpyW2EbX1M1Nw==", "2wbjX5lM"), isChecked);
        // apply returns without waiting for the disk write, and the in-memory store already holds
        // the new value.
        edit.apply();
    }
}
