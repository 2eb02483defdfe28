/*
 * Turns the checked note-export-mock radio button into an int mode and stores it under
 * ReaderSettings.noteExportMockKey.
 */
package app.debug;

import android.widget.RadioGroup;

import app.data2.ReaderSettings;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class NoteExportModeListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode;
        if (checkedId == R.id.note_export_mock_nospace) {
            mode = 2;
        } else if (checkedId == R.id.note_export_mock_oom) {
            mode = 1;
        } else {
            // The order differs from the convert listener. Here nospace gives 2, oom gives 1 and
            // other gives 3, and any other id, including -1 for a cleared group, gives 0.
            mode = checkedId == R.id.note_export_mock_other ? 3 : 0;
        }
        ReaderSettings settings = ReaderSettings.INSTANCE;
        String key = ReaderSettings.noteExportMockKey;
        settings.getClass();
        ReaderSettings.putInt2(mode, key);
    }
}
