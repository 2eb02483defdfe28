package preview.callbacks;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import app.dialog2.PdfDetailDialog;
import app.pdffiles.FileItem;
import app.menu.ActionItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import app.task2.LoadState;
import app.task2.UndoManager;

import app.files.FileNameUtils;

import java.util.ArrayList;

public final class DocumentPickHandler implements ActionItem, UndoManager.EntriesCallback {
    public final WPSPreviewActivity activity;
    public final FileItem item;

    public DocumentPickHandler(FileItem fileItem, WPSPreviewActivity wPSPreviewActivity) {
        this.activity = wPSPreviewActivity;
        this.item = fileItem;
    }

    @Override // app.task2.UndoManager.EntriesCallback
    public void onEntries(ArrayList arrayList) {
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        FileItem fileItem = this.item;
        if (arrayList.isEmpty()) {
            wPSPreviewActivity.openDocument(fileItem, false);
        } else {
            PdfHelper.dataSource = new LoadState.FileListResult(UndoManager.INSTANCE.undoDeadline(), AdHelpers.decodeString("", ""), arrayList);
            wPSPreviewActivity.finish();
        }
    }

    @Override // app.menu.ActionItem
    public void perform() {
        String s = AdHelpers.decodeString("", "");
        String s1 = AdHelpers.decodeString("", "");
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        TrackingHelper.logInternal(wPSPreviewActivity, s, s1, FileNameUtils.getFileType(wPSPreviewActivity.getFilePath()));
        (wPSPreviewActivity.detailDialog = new PdfDetailDialog(wPSPreviewActivity, this.item)).show();
    }
}
