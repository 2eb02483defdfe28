package app.callbacks3;

import android.view.View;
import android.widget.Toast;

import app.support.SnackbarUtils;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class MergeToastClickListener implements View.OnClickListener {
    public final int kind;

    public MergeToastClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                MergePdfActivity.Companion companion = MergePdfActivity.Companion;
                return;
            }
            default: {
                SnackbarUtils.trackedFlag = true;
                Toast.makeText(v.getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
