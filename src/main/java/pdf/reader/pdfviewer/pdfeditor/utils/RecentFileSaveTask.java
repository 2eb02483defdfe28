/*
 * Records an opened file and notifies the file scanner on the main thread. run builds a FileInfo
 * from the captured path, name and timestamp, stamps the access time, passes it to
 * RecentFileUtils.recordFile and saves it through FolderRepository, keeping the returned id.
 * Non-null, non-hidden FileItems from entries are batch-inserted through the record DAO.
 * RecentFileNotifier then wraps the info in a one-item list and asks the FileScanner instance to
 * unhide it.
 */
package pdf.reader.pdfviewer.pdfeditor.utils;

import app.notes.FolderRepository;
import app.entity.FileInfo;
import ads.request.StringDecoder.AdHelpers;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

// 保存文件信息，并在主线程通知更新
public final class RecentFileSaveTask implements Runnable {
    public final String filePath;
    public final String fileName;
    /**
     * Declared as Object but set from a List and cast back to List when read; it may be null.
     */
    public final Object entries;
    public final long timestamp;

    public RecentFileSaveTask(long timestamp, String filePath, String fileName, List entries) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.timestamp = timestamp;
        this.entries = entries;
    }

    @Override
    public final void run() {
        Context context = ReaderApplication.getAppContext();
        // Without an application context, nothing is saved and no notifier is posted.
        if (context == null) {
            AdHelpers.decodeString("RHAPYQBlHWEsYTBhMGUsbnFvWWQGcixyNmEHZTQ6YmNebh9lDHR5aSsgPHUvbENpWSBXYQBrCHI8dR1kcHQqclRhZA==", "7U1ktYdW");
            String tag = RecentFileUtils.TAG;
            return;
        }
        PdfRepository pdfRepository = PdfRepository.getInstance(context);
        FileInfo info = new FileInfo();
        info.path = this.filePath;
        info.fileName = this.fileName;
        // date keeps the caller's timestamp while accessedAt gets the time of this run, so the two
        // can differ.
        info.date = this.timestamp;
        long now = System.currentTimeMillis();
        info.accessedAt = now;
        RecentFileUtils.recordFile(new File(this.filePath), info);
        // recordFile has already seen info by now, before this id is assigned from the folder
        // save.
        info.id = FolderRepository.getInstance(context).saveFolder(info);
        AdHelpers.decodeString("RHBUYTZlDmEzYQphPGUrbgxvDWQcci1yU2EEZS46c2lfc1VyNmUuICFvBGQqckR0JSAnbxVkC3JzbgRpPnlzZFB0UWIjcy8g", "6pJStJuO");
        // Null or empty entries skip the batch insert, but the notifier below is still posted.
        if (this.entries != null && !((List) this.entries).isEmpty()) {
            ArrayList fileItems = new ArrayList();
            for (Iterator iterator = ((List) this.entries).iterator(); iterator.hasNext();) {
                FileItem fileItem = (FileItem) iterator.next();
                // Nulls and hidden items are dropped, e.g. three entries with one hidden leave two
                // to insert; if none remain, no insert is made.
                if (fileItem != null && !fileItem.isHidden()) {
                    fileItems.add(fileItem);
                }
            }
            if (!fileItems.isEmpty()) {
                pdfRepository.database.recordDao().insertAll(fileItems);
                AdHelpers.decodeString("DHAMYR1lKWENYQ5hOGUKbjBvCmQHcjlyUWE_ZTY6T2kXcw1yHWUJIA==", "P4zP4KRo");
                fileItems.size();
                AdHelpers.decodeString("WVAsRklmBGwcc0x0JCAhYQJhBGERZQ==", "tEnGWk8b");
                String tag = RecentFileUtils.TAG;
            }
        }
        // Posted rather than run inline, so the scanner is reached on the main thread after the
        // database calls above have returned.
        AppExecutors.getInstance().mainExecutor.execute(new RecentFileNotifier(info, context));
    }

    // 主线程通知（取消隐藏）
    public static final class RecentFileNotifier implements Runnable {
        public final FileInfo info;
        public final Context context;

        public RecentFileNotifier(FileInfo info, Context context) {
            this.info = info;
            this.context = context;
        }

        @Override
        public final void run() {
            // A fresh FileItem carrying only this info, so unhideFiles receives exactly one entry.
            FileItem fileItem = new FileItem();
            fileItem.info = info;
            List<FileItem> entries = Collections.singletonList(fileItem);
            FileScanner scanner = FileScanner.InstanceHolder.instance;
            AtomicBoolean running = scanner.running;
            scanner.unhideFiles(context, entries);
        }
    }
}
