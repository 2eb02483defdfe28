/*
 * Switch listener that writes the checked state as a boolean, under a decoded key, into the
 * private SharedPreferences file named by SubscriptionHelper.keyName.
 */
package app.debug;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.billing.config.SubscriptionHelper;
import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ToggleSetting2Listener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SubscriptionHelper.getInstance().getClass();
        SharedPreferences.Editor edit = ReaderApplication.getAppContext().getSharedPreferences(SubscriptionHelper.keyName, 0).edit();
        edit.putBoolean(StringDecoder.decodeString("VWVSdSVfK3A3XxplOWkBdyNuBl9INTc=", "IqSF4Vb5"), isChecked);
        // apply changes the in-memory preferences at once, so readers in the same process see the
        // value at once, while the disk write happens asynchronously.
        edit.apply();
    }
}
