package app.callbacks3;

import app.listeners.DialogCallback;
import app.pdf.actions.BaseDocumentActivity;
import app.pdf.actions.FileListViewModel;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

/**
 * Callback of the security question dialog on the home screen.
 */
public final class HomeDialogCallback implements DialogCallback {

    public final PdfReaderHomeActivity activity;

    public HomeDialogCallback(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        BaseDocumentActivity activity = this.activity;
        FileListViewModel viewModel = activity.viewModel;
        activity.showErrorDialog(viewModel.title, viewModel.subtitle, StringDecoder.decode("", ""));
    }

    @Override
    public void onDismissed() {
        AppExecutors.getInstance().workerExecutor.execute(new ShowTrialRunnable(0));
    }

}
