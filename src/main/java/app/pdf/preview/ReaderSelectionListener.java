package app.pdf.preview;

import db.entity.SignPath;
import lib.editor.pdfeditor.ReaderView;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import signmodel.SignBounds;
import undo.SignActionInfo;
import undo.SignActionType;
import undo.SignHistory;

public final class ReaderSelectionListener implements ReaderView.SelectionListener {

    public final PDFPreviewActivity activity;

    public ReaderSelectionListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int i, int[] iArr, SignBounds SignBounds, float f) {
        SignActionInfo SignActionInfo = new SignActionInfo();
        PDFPreviewActivity activity = this.activity;
        activity.signAction = SignActionInfo;
        SignActionInfo.setBounds(new SignBounds(SignBounds));
        activity.signAction.getClass();
        activity.signAction.setPage(i);
        activity.signAction.getClass();
        SignPath SignPath = SignHistory.Holder.INSTANCE.paths.get(SignBounds.id);
        activity.signAction.setPath(SignPath);
        activity.signAction.setType(SignActionType.SELECT);
        this.activity.onSignSelected(i, iArr, SignBounds, SignPath, f, true);
        activity.updateEditState();
    }
}
