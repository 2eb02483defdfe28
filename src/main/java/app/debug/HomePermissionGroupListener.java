/*
 * Stores the home permission style chosen in a radio group as an int under a decoded settings key.
 */
package app.debug;

import android.widget.RadioGroup;

import ads.request.StringDecoder;
import app.data2.ReaderSettings;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class HomePermissionGroupListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode;
        ReaderSettings.INSTANCE.getClass();
        String key = StringDecoder.decodeString("EW8FZTZwCHIUaR9zIm8rXxdiOWcQbw9wbjEBMA==", "2Z3M16wO");
        if (checkedId == R.id.home_permission_bottom) {
            mode = 0;
        } else {
            // bottom gives 0 and fullscreen gives 1. Any other id, such as -1 after the group is
            // cleared, stores -1.
            mode = checkedId == R.id.home_permission_fullscreen ? 1 : -1;
        }
        ReaderSettings.INSTANCE.putInt2(mode, key);
    }
}
