package app.records;

import java.util.ArrayList;

import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;

/** Run on the records executor (kind 11): deletes the records of files that are gone. */
public final class RecordUpdateTask implements Runnable {
    public final int kind;
    public final PdfRepository repository;
    public final ArrayList<FileItem> records;

    public RecordUpdateTask(int kind, PdfRepository repository, ArrayList<FileItem> records) {
        this.kind = kind;
        this.repository = repository;
        this.records = records;
    }

    @Override
    public void run() {
        for (FileItem record : records) {
            repository.database.recordDao().deleteByPath(record.path);
        }
    }
}
