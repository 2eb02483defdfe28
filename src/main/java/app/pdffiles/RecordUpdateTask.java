package app.pdffiles;

public final class RecordUpdateTask implements Runnable {
    public final PdfRepository repository;
    public final PdfRepository.ItemCallback callback;
    public final FileItem record;

    public RecordUpdateTask(PdfRepository repository, FileItem record, PdfRepository.ItemCallback callback) {
        this.repository = repository;
        this.record = record;
        this.callback = callback;
    }

    @Override
    public void run() {
        RecordDao dao = repository.database.recordDao();
        dao.update(this.record);
        FileItem refreshed = repository.database.recordDao().findByPath(record.path);
        callback.onLoaded(refreshed);
    }
}
