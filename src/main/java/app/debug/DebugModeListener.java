package app.debug;

import android.widget.CompoundButton;

import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

/**
 * The settings page's FAQ browse-error switch: sets the flag the page shows on that switch
 * (DebugActivity.mockBrowseFileError); it lasts only for the process and is not saved.
 */
public final class DebugModeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugActivity.mockBrowseFileError = isChecked;
    }
}
