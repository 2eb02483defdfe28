/*
 * No-argument action that logs a click for a file path, starts a new home activity marked as
 * restarted, and then initializes the reader application if it is not initialized yet. It returns
 * null rather than Unit.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;

import app.analytics2.TrackingHelper;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class RestartHomeAction implements NoArgFunction {
    public final String filePath;
    public final PdfReaderHomeActivity activity;

    public RestartHomeAction(PdfReaderHomeActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final Object invoke() {
        boolean homeFlag = PdfReaderHomeActivity.homeFlag;
        Context context = activity;
        String filePath = this.filePath;

        TrackingHelper.logClick(context, filePath, false);

        Intent intent = new Intent(context, PdfReaderHomeActivity.class);
        intent.putExtra(PdfReaderHomeActivity.EXTRA_RESTARTED, true);
        // The restart extra marks the new home activity as started this way. The current activity
        // is not finished here.
        context.startActivity(intent);

        // 只有在 isInitialized() 返回 false 时才执行 initialize()
        if (!ReaderApplication.isInitialized()) {
            ReaderApplication.initialize();
        }
        return null;
    }
}
