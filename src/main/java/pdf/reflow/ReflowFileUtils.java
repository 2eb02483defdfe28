package pdf.reflow;

import app.crash.CrashHandler;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public final class ReflowFileUtils {
    public static void deleteRecursively(File target) {
        File[] children = target.listFiles();
        if (children != null && children.length > 0) {
            for (File child : children) {
                child.delete();
            }
        }
        target.delete();
    }

    public static File createTempDirectory() {
        File dir = new File(CrashHandler.Holder.INSTANCE.application.getCacheDir(), "reflow_" + UUID.randomUUID().toString());
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static File saveBitmapAsJpeg(Bitmap bitmap, int pageNumber, File cacheDir) {
        if (!cacheDir.exists()) {
            return null;
        }
        try {
            File tempFile = new File(cacheDir, pageNumber + ".jpeg");
            File temp = new File(cacheDir, pageNumber + ".temp");
            if (temp.exists()) {
                temp.delete();
                temp.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(temp);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            if (tempFile.exists()) {
                tempFile.delete();
            }
            temp.renameTo(tempFile);
            temp.delete();
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
