package app.copying;

import java.util.ArrayList;

import ads.request.AdHelpers;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;

/**
 * Run after records were saved (kind 3): copies each saved record into the entry the scanner lists
 * for it, then tells the scanner's observers.
 */
public final class CopyInfoTask implements Runnable {
    public final int kind;
    public final FileScanner scanner;
    public final ArrayList<FileItem> records;

    public CopyInfoTask(int kind, FileScanner scanner, ArrayList<FileItem> records) {
        this.kind = kind;
        this.scanner = scanner;
        this.records = records;
    }

    @Override
    public void run() {
        for (FileItem record : records) {
            if (record != null) {
                AdHelpers.copyInfoInto(scanner.findById(record.id), record);
            }
        }
        scanner.notifyChanged();
    }
}
