/*
 * Saves one file through PdfRepository, then looks for an entry with the same id in the scanner.
 * If one exists, it passes that entry and the file to copyInfoInto and notifies observers.
 */
package app.filewatch;

import android.content.Context;

import ads.request.StringDecoder.AdHelpers;
import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;

public final class AddFileTask implements Runnable {

    public final FileScanner manager;
    public final Context context;
    public final FileItem file;

    public AddFileTask(Context context, FileItem file, FileScanner manager) {
        this.manager = manager;
        this.context = context;
        this.file = file;
    }

    @Override
    public final void run() {
        FileScanner instance = manager;

        PdfRepository.getInstance(context).saveAsync(file);

        // Refresh file
        FileItem existing = instance.findById(file.id);
        // When no entry has this id, the file is only saved and nothing is notified.
        if (existing != null) {
            ads.request.AdHelpers.copyInfoInto(existing,file);
            instance.notifyChanged();
        }

    }
}
