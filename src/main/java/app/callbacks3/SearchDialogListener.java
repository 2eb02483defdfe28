package app.callbacks3;

import java.util.Collections;
import java.util.List;

import ads.request.StringDecoder.AdHelpers;
import app.callbacks2.UiCallbackAdapter;
import app.dialog2.DeleteConfirmDialog;
import app.pdffiles.FileItem;
import app.recycle.RecycleTask;
import app.task2.UndoManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class SearchDialogListener implements DeleteConfirmDialog.Listener {
    public final PdfAndFolderSearchActivity activity;

    public SearchDialogListener(PdfAndFolderSearchActivity pdfAndFolderSearchActivity) {
        this.activity = pdfAndFolderSearchActivity;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog deleteConfirmDialog) {
        deleteConfirmDialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog deleteConfirmDialog, boolean checked) {
        PdfAndFolderSearchActivity pdfAndFolderSearchActivity = this.activity;
        if (checked) {
            FileItem fileItem = pdfAndFolderSearchActivity.pendingFile;
            if (fileItem != null) {
                pdfAndFolderSearchActivity.pendingFile = null;
                DeleteConfirmDialog deleteDialog = pdfAndFolderSearchActivity.deleteDialog;
                if (deleteDialog != null) {
                    deleteDialog.showLoading();
                }
                List list = Collections.singletonList(fileItem);
                String source = pdfAndFolderSearchActivity.getSourceName();
                UndoManager.delete(new UiCallbackAdapter(pdfAndFolderSearchActivity, 1), pdfAndFolderSearchActivity, source, list);
            }
        } else if (pdfAndFolderSearchActivity.pendingFile != null) {
            DeleteConfirmDialog deleteDialog = pdfAndFolderSearchActivity.deleteDialog;
            if (deleteDialog != null) {
                deleteDialog.showLoading();
            }
            RecycleTask.Companion.getInstance().recycleSingle(pdfAndFolderSearchActivity, AdHelpers.decodeString("", ""), pdfAndFolderSearchActivity.pendingFile, new RequestListener(pdfAndFolderSearchActivity));
        }
    }
}
