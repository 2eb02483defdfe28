/*
 * Stores the switch's checked state as a boolean, under a decoded key, in the preferences file
 * named by SubscriptionHelper.keyName, which is opened privately with mode 0.
 */
package app.debug;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.billing.config.SubscriptionHelper;
import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SubscriptionHelper.getInstance().getClass();
        SharedPreferences.Editor edit = ReaderApplication.getAppContext().getSharedPreferences(SubscriptionHelper.keyName, 0).edit();
        edit.putBoolean(StringDecoder.decodeString("VWVSdSVfOXUlcwtyJmIBXy9kCHQmMVs3", "HKzVg2Oa"), isChecked);
        // Because apply is asynchronous, this method returns before the value reaches disk,
        // although in-process readers already see it.
        edit.apply();
    }
}
