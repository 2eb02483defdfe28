package pdf.reader.pdfviewer.pdfeditor.utils;

import java.io.File;

import ads.request.StringDecoder.AdHelpers;
import app.entity.FileInfo;

/** Recent-file bookkeeping of RecentFileSaveTask: fills a file's info from the file on disk. */
public final class RecentFileUtils {
    public static final String TAG = AdHelpers.decodeString("", "");

    private RecentFileUtils() {
    }

    public static void recordFile(File file, FileInfo info) {
        info.name = file.getName();
        info.size = file.length();
        info.modifiedAt = file.lastModified();
    }
}
