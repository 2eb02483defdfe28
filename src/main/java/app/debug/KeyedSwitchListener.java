package app.debug;

import android.widget.CompoundButton;

import app.data2.ReaderSettings;

/**
 * Writes the switch state under whatever key was given at construction.
 */
public final class KeyedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final String key;

    public KeyedSwitchListener(String str) {
        this.key = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ReaderSettings.INSTANCE.putBoolean2(this.key, z);
    }
}
