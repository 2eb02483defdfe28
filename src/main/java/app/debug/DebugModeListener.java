package app.debug;

import android.widget.CompoundButton;

import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

/**
 * Sets a static flag; it lasts only for the process and is not saved.
 */
public final class DebugModeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugActivity.debugEnabled = isChecked;
    }
}
