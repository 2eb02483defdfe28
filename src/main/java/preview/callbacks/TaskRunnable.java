package preview.callbacks;

import java.util.List;
import java.util.Map;

import app.pdffiles.FileItem;
import app.filewatch.FileScanner;
import events.SaveRequest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object value;
    public final String key;
    public final Object extras;
    public final Object payload;

    public TaskRunnable(SaveRequest saveRequest, String key, Map extras, List payload) {
        this.mode = 1;
        this.value = saveRequest;
        this.key = key;
        this.extras = extras;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FileScanner fileScanner = FileScanner.getInstance();
                fileScanner.updateLastModified(this.key);
                FileItem fileItem = (FileItem) this.extras;
                if (fileItem.id == 0L) {
                    FileItem fileItemFindByPath = fileScanner.findByPath((String) this.value);
                    if (fileItemFindByPath != null) {
                        fileItem.id = fileItemFindByPath.id;
                    }
                }
                fileItem.openFlag = 1;
                fileItem.lastOpenTime = System.currentTimeMillis();
                fileScanner.saveFileAsync((WPSPreviewActivity) this.payload, fileItem);
                break;
            default:
                SaveRequest saveRequest = (SaveRequest) this.value;
                if (saveRequest.valueRef.getReference() != null) {
                    saveRequest.writer.writeValue(this.key, saveRequest.valueRef.getReference());
                }
                Map map = (Map) this.extras;
                if (!map.isEmpty()) {
                    saveRequest.writer.writeMap(map, this.key, false);
                }
                List list = (List) this.payload;
                if (!list.isEmpty()) {
                    saveRequest.writer.writeList(this.key, list);
                }
                break;
        }
    }

    public TaskRunnable(String key, FileItem fileItem, String value, WPSPreviewActivity wPSPreviewActivity) {
        this.mode = 0;
        this.key = key;
        this.extras = fileItem;
        this.value = value;
        this.payload = wPSPreviewActivity;
    }
}
