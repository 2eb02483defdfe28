package app.support;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadPoolExecutor;

import CrashReporting.Analytics;
import app.data2.ReaderSettings;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;
import ads.request.StringDecoder;

public final class PdfPageCache {

    public static final String cacheDirName = StringDecoder.decodeString("", "");

    static {
        String music = Environment.DIRECTORY_MUSIC;
        String podcasts = Environment.DIRECTORY_PODCASTS;
        String ringtones = Environment.DIRECTORY_RINGTONES;
        String alarms = Environment.DIRECTORY_ALARMS;
        String notifications = Environment.DIRECTORY_NOTIFICATIONS;
        String pictures = Environment.DIRECTORY_PICTURES;
        String movies = Environment.DIRECTORY_MOVIES;
        String downloads = Environment.DIRECTORY_DOWNLOADS;
        String dcim = Environment.DIRECTORY_DCIM;
        String documents = Environment.DIRECTORY_DOCUMENTS;
        StringDecoder.decodeString("", "");
    }

    public static int getPageCount3(String path) {
        if (path != null && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && !file.isDirectory()) {
                try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(descriptor)) {
                    return renderer.getPageCount();
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static long getFileStamp(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        String cachePath = getCachePath(path);
        File file = new File(path);
        long stamp = 0;
        if (file.exists()) {
            long length = file.length();
            if (length > 0) {
                stamp = length + file.lastModified();
            }
        }
        if (!TextUtils.isEmpty(cachePath)) {
            stamp += new File(cachePath).lastModified();
        }
        return stamp;
    }

    public static String getCachePath(String path) {
        StringBuilder sb = new StringBuilder();
        int flag = FileUtils.initFlag;
        sb.append(FileUtils.getDirectory(StringDecoder.decodeString("", "")));
        sb.append(File.separator);
        sb.append(FileUtils.toCacheKey(path));
        sb.append(StringDecoder.decodeString("", ""));
        return sb.toString();
    }

    public static void renderPageAsync(SplitPdfActivity splitPdfActivity, ThreadPoolExecutor threadPoolExecutor, String filePath, WeakHandler weakHandler, int pageIndex, PdfBitmapRenderer pdfBitmapRenderer) {
        threadPoolExecutor.execute(new PageRenderTask(new WeakReference(splitPdfActivity), pdfBitmapRenderer, splitPdfActivity.getResources().getDimensionPixelSize(R.dimen.dp_83), splitPdfActivity.getResources().getDimensionPixelSize(R.dimen.dp_100), pageIndex, filePath, weakHandler));
    }

    public static void saveBitmapCache(String path, Bitmap bitmap, int pageIndex) {
        if (bitmap == null) {
            return;
        }
        try {
            File file = new File(getCachePath(path + pageIndex));
            if (file.exists() && file.length() > 0) {
                StringDecoder.decodeString("", "");
                file.getAbsolutePath();
                String tag = LogUtils2.TAG;
                String configValue = Constants.configValue;
                ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            StringDecoder.decodeString("", "");
            file.getAbsolutePath();
            String tag = LogUtils2.TAG;
            String configValue = Constants.configValue;
            ReaderSettings readerSettings = ReaderSettings.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.getInstance().getClass();
            Analytics.reportException(e);
        }
    }
}
