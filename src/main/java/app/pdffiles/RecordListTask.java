package app.pdffiles;

import java.util.ArrayList;

public final class RecordListTask implements Runnable {
    public final PdfRepository repository;
    public final PdfRepository.ListCallback callback;
    public final ArrayList records;

    public RecordListTask(PdfRepository repository, ArrayList records, PdfRepository.ListCallback callback) {
        this.repository = repository;
        this.records = records;
        this.callback = callback;
    }

    @Override
    public void run() {
        RecordDao dao = repository.database.recordDao();
        dao.updateAll(records);
        ArrayList items = new ArrayList<>();
        for (FileItem f : (ArrayList<FileItem>) records) {
            FileItem found = PdfRepository.instance.findByPath(f.path);
            if (found != null) {
                items.add(found);
            }
        }
        callback.onLoaded(items);
    }
}
