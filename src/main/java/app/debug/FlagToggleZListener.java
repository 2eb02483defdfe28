/*
 * Switch listener that copies the checked state into the static ReaderSettings.flagZ. It is kept
 * in memory only, for the life of the process.
 */
package app.debug;

import android.widget.CompoundButton;

import app.data2.ReaderSettings;

public final class FlagToggleZListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReaderSettings.flagZ = isChecked;
    }
}
