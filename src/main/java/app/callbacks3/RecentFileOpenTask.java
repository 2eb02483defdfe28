package app.callbacks3;

import android.os.Bundle;

import com.inmobi.media.Ki;

import java.io.File;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class RecentFileOpenTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object payload;

    public RecentFileOpenTask(PdfReaderHomeActivity activity, String path, boolean pinned) {
        this.kind = 0;
        this.target = activity;
        this.payload = path;
        this.flag = pinned;
    }

    public RecentFileOpenTask(Ki listener, boolean vertical, Bundle extras) {
        this.kind = 1;
        this.target = listener;
        this.flag = vertical;
        this.payload = extras;
    }

    @Override
    public final void run() {
        int code = this.kind;
        Object payload = this.payload;
        boolean flag = this.flag;
        Object target = this.target;
        switch (code) {
            case 0:
                boolean coldStart = PdfReaderHomeActivity.isColdStart;
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) target;
                activity.getClass();
                FileScanner scanner = FileScanner.InstanceHolder.instance;
                FileItem file = scanner.findByPath((String) payload);
                if (file != null) {
                    File f = new File((String) payload);
                    if (f.exists()) {
                        file.lastModified = f.lastModified();
                    }
                    file.pinned = flag;
                    scanner.saveFileAsync(activity, file);
                }
                break;
            default:
                ((Ki) target).onVerticalScrollEvent(flag, (Bundle) payload);
                return;
        }
    }
}
