package preview.callbacks;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import app.dialog2.PdfDetailDialog;
import app.pdffiles.FileItem;
import menu.ActionItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import tasks.TaskResults;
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
            PdfHelper.dataSource = new TaskResults.FileListResult(UndoManager.currentSource(), AdHelpers.decodeString("", ""), arrayList);
            wPSPreviewActivity.finish();
        }
    }

    @Override // menu.ActionItem
    public void showSaveDialog() {
        String s = AdHelpers.decodeString("", "");
        String s1 = AdHelpers.decodeString("", "");
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        TrackingHelper.logInternal(wPSPreviewActivity, s, s1, FileNameUtils.getFileType(wPSPreviewActivity.filePath));
        (wPSPreviewActivity.detailDialog = new PdfDetailDialog(wPSPreviewActivity, this.item)).show();
    }
}
