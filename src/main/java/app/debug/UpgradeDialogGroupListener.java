/*
 * Saves, under a decoded settings key, whether the checked radio button is the planA upgrade
 * dialog content option.
 */
package app.debug;

import android.widget.RadioGroup;

import ads.request.StringDecoder;
import app.data2.ReaderSettings;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class UpgradeDialogGroupListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReaderSettings.INSTANCE.getClass();
        String key = StringDecoder.decodeString("RHBXciNkL18kbwZ0Km4QXzpsAG4mcxlpBmNdX1wzOQ==", "r5mUgNEj");
        // Any other checked id, including -1 when the group is cleared, stores false.
        ReaderSettings.INSTANCE.putBoolean2(key, checkedId == R.id.upgrade_dialog_content_planA);
    }
}
