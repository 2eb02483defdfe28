package pdf.convert.handlers;

import java.io.File;

import app.io.FileReaders;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class ClearCacheRunnable implements Runnable {
    @Override
    public final void run() {
        String tag = ConvertActivity.TAG;
        int i = FileUtils.DEFAULT_SIZE;
        ReaderApplication.getInstance();
        FileReaders.deleteRecursively(new File(FileUtils.getCachePath()));
    }
}
