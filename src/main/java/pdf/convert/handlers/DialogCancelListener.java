package pdf.convert.handlers;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConvertActivity activity;

    public DialogCancelListener(ConvertActivity convertActivity) {
        this.activity = convertActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        String tag = ConvertActivity.TAG;
        ConvertActivity convertActivity = this.activity;
        if (convertActivity.isAlive()) {
            convertActivity.handler.postDelayed(new ConvertStateRunnable(convertActivity, 0), 150L);
        }
    }
}
