package app.callbacks3;

import android.os.Handler;

import java.util.ArrayList;

import ads.request.StringDecoder;
import app.menu.ActionItem;
import app.analytics2.TrackingHelper;
import decrypt.FileEntry;
import app.dialog2.PdfDetailDialog;
import app.dialog2.SecurityQuestionDialog2;
import app.pdf.actions.BaseDocumentActivity;
import app.pdffiles.FileItem;
import app.data.PdfHelper;
import app.task2.TaskRunnable;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchResultListener;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

public final class FolderActionHandler implements DecryptTask.DecryptListener, SecurityQuestionDialog2.ResultCallback, ActionItem {
    public final FileItem item;
    public final Object target;

    public FolderActionHandler(Object target, FileItem fileItem) {
        this.target = target;
        this.item = fileItem;
    }

    @Override // app.menu.ActionItem
    public void perform() {
        FolderInternalActivity.Companion companion = FolderInternalActivity.Companion;
        FolderInternalActivity this$0 = (FolderInternalActivity) target;
        FileItem fileItem = item;
        this$0.hideKeyboard(this$0);
        PdfDetailDialog pdfDetailDialog = new PdfDetailDialog(this$0, fileItem);
        this$0.detailDialog = pdfDetailDialog;
        pdfDetailDialog.show();
    }

    @Override // pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener
    public void onDecrypted(ArrayList entries) {
        PdfSearchResultListener this$0 = (PdfSearchResultListener) target;
        FileItem fileItem = item;
        if (entries.size() > 0) {
            TrackingHelper.logInternal(this$0.activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
            SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
            PdfSearchActivity pdfSearchActivity = this$0.activity;
            FileItem copy = PdfHelper.copyWithPath(((FileEntry) entries.get(0)).path, fileItem);
            String decodeString = StringDecoder.decodeString("", "");
            companion.getClass();
            SplitPdfActivity.Companion.start(pdfSearchActivity, copy, decodeString);
        }
    }

    @Override // app.dialog2.SecurityQuestionDialog2.ResultCallback
    public void onResult(boolean confirmed) {
        int mode = BaseDocumentActivity.DEFAULT_MODE;
        BaseDocumentActivity this$0 = (BaseDocumentActivity) target;
        FileItem item = this.item;
        if (this$0.isAlive()) {
            Handler handler = this$0.mainHandler;
            if (confirmed) {
                handler.post(new TaskRunnable(6, this$0, item));
                return;
            }
            this$0.viewModel.needsRefresh = true;
            // Nothing resumes pending actions here, as on a PdfActivity: the list reads again through
            // needsRefresh.
        }
    }
}
