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
    public final void onSelected(int page, int[] location, SignBounds bounds, float scale) {
        SignActionInfo action = new SignActionInfo();
        PDFPreviewActivity activity = this.activity;
        activity.signAction = action;
        action.setBounds(new SignBounds(bounds));
        activity.signAction.getClass();
        activity.signAction.setPage(page);
        activity.signAction.getClass();
        SignPath path = SignHistory.Holder.INSTANCE.paths.get(bounds.id);
        activity.signAction.setPath(path);
        activity.signAction.setType(SignActionType.SELECT);
        this.activity.onSignSelected(page, location, bounds, path, scale, true);
        activity.updateEditState();
    }
}
