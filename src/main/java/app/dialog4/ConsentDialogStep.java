package app.dialog4;

import app.dialog2.DarkModeTipDialog;

import android.content.Context;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import ads.request.StringDecoder.AdHelpers;
import app.dialogchain.DialogHandler;
import app.model2.PreviewSettings;
import app.support.UserPrefs;

public final class ConsentDialogStep extends DialogHandler<Context> {

    public DarkModeTipDialog dialog;
    public final int priority=6;
    public Boolean shouldShow = null; // cached decision

    public ConsentDialogStep() {

    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean tryShow(Context context) {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        // Decide once
        if (shouldShow == null) {
            PreviewSettings settings = PreviewSettings.getInstance(context);
            settings.getClass();
            boolean count = UserPrefs.getInstance(context).getBoolean(PreviewSettings.COUNT_KEY_PREFIX, false);        // read the once-only flag

            shouldShow = !count && !ReaderApplication.suppressTips && AppPrefs.getDaysSinceInstall(context) <= 13;

            if (shouldShow) {
                UserPrefs.getInstance(context).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, true);
            } // set condition to show only once in life
        }
        if (shouldShow) {
            shouldShow = false; // ensures it won't be shown again
            dialog = new DarkModeTipDialog(context, new ConsentCallback(context));
            dialog.setDismissCallback(new DismissListener(this));
            dialog.show();
            return true;
        }
        return false;

    }

    @Override
    public boolean isActive() {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        return dialog != null && dialog.isShowing();
    }

    @Override
    public void cancel() {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
