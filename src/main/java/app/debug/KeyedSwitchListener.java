/*
 * Switch listener that writes the checked state as a boolean under the key given at construction,
 * so one class can back any boolean setting.
 */
package app.debug;

import android.widget.CompoundButton;

import app.data2.ReaderSettings;

public final class KeyedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final String key;

    public KeyedSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReaderSettings.INSTANCE.putBoolean2(this.key, isChecked);
    }
}
