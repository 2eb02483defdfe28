package app.callbacks3;

import android.view.KeyEvent;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ActivityClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((PDFChooseActivity) target).onBackPressed();
                break;
            case 1:
                ((Img2PDFChooseActivity) target).onSelectClick(view);
                break;
            default:
                ((FormatPanelView) target).hide();
                break;
        }
    }
}
