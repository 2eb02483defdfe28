package app.debug;

import android.widget.RadioGroup;

import app.data2.ReaderSettings;

import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * Turns the checked convert-mock radio button into an int mode and stores it under
 * ReaderSettings.convertMockKey.
 */
public final class ConvertMockGroupListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode;
        if (checkedId == R.id.convert_mock_nospace) {
            mode = 1;
        } else if (checkedId == R.id.convert_mock_oom) {
            mode = 2;
        } else {
            // nospace gives 1, oom gives 2 and other gives 3. Any other id gives 0, including -1,
            // which RadioGroup reports when the group is cleared.
            mode = checkedId == R.id.convert_mock_other ? 3 : 0;
        }
        ReaderSettings settings = ReaderSettings.INSTANCE;
        String key = ReaderSettings.convertMockKey;
        settings.getClass();
        ReaderSettings.putInt2(mode, key);
    }
}
