package app.pdf.preview;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import ads.request.StringDecoder.AdHelpers;
import app.data.PdfHelper;
import app.dialog2.PasswordInputDialog;
import app.dialog2.SecurityQuestionDialog2;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.pdffiles.FileItem;
import app.task2.LoadState;
import app.task2.UndoManager;
import ui.callbacks.CallbackAdapter;

public final class DocumentActionCallback implements UndoManager.EntriesCallback, SecurityQuestionDialog2.ResultCallback {

	public final PDFPreviewActivity activity;
	public final FileItem document;

	public DocumentActionCallback(PDFPreviewActivity activity, FileItem document) {
		this.activity = activity;
		this.document = document;
	}

	@Override
	public void onResult(boolean confirmed) {
		PDFPreviewActivity activity = this.activity;
		if (confirmed) {
			ExecutorService service = PDFPreviewActivity.EXECUTOR;
			CallbackAdapter callback = new CallbackAdapter(5, activity, this.document);
			PasswordInputDialog pa = new PasswordInputDialog(activity, callback);
			pa.setFromSource(AdHelpers.decodeString("", ""));
			pa.cancelCallback = new DeferredActionRunnable(activity, 0);
			pa.show();
			return;
		}
		activity.closeAction.invoke();
	}

	@Override
	public void onEntries(ArrayList entries) {
		PDFPreviewActivity activity = this.activity;
		FileItem document = this.document;
		ExecutorService service = PDFPreviewActivity.EXECUTOR;
		if (entries.isEmpty()) {
			activity.openDocument(document, false);
			return;
		}

		PdfHelper.dataSource = new LoadState.FileListResult(UndoManager.undoDeadline(), AdHelpers.decodeString("", ""), entries);
		activity.showFileList();
	}

}
