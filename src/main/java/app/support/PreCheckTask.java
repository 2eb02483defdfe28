package app.support;

import android.content.Context;

import app.billing.coroutines.FileAccessChecker;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class PreCheckTask implements Runnable {
    public final String filePath;
    public final Context context;
    public final FileItem file;
    public final String label;
    public final String sourceTag;
    public final String password;

    public PreCheckTask(Context context, String filePath, String label, String sourceTag, String password, FileItem file) {
        this.filePath = filePath;
        this.context = context;
        this.file = file;
        this.label = label;
        this.sourceTag = sourceTag;
        this.password = password;
    }

    @Override
    public final void run() {
        String filePath = this.filePath;
        Context context = this.context;
        FileItem file = this.file;
        String label = this.label;
        String sourceTag = this.sourceTag;
        String password = this.password;
        boolean restricted;
        try {
            if (!(FileAccessChecker.editModule != null)) {
                restricted = false;
            } else {
                restricted = FileAccessChecker.editModule.check(filePath);
            }
        } catch (Throwable unused) {
            restricted = false;
        }
        AppExecutors.getInstance().mainExecutor.execute(new FileOpenTask(restricted, context, filePath, file, label, sourceTag, password));
    }
}
