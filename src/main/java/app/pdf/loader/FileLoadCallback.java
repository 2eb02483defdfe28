package app.pdf.loader;

import app.storage.FileCallback;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;

import ads.request.StringDecoder;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class FileLoadCallback implements FileCallback {
    public final PdfLoader owner;

    public FileLoadCallback(PdfLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onPathChanged(String nextPath) {
        StringDecoder.decodeString("", "");
        owner.filePath = nextPath;
    }

    @Override
    public void onPathSelected(String resolvedPath) {
        final String filePath = resolvedPath;
        owner.filePath = filePath;
        File file = new File(filePath);
        if (!file.exists()) {
            showError(StringDecoder.decodeString("", ""));
            return;
        }

        String fileName = file.getName();
        int lastDot = fileName.lastIndexOf('.');
        String extension = lastDot >= 0 ? fileName.substring(lastDot + 1).toLowerCase(Locale.getDefault()) : "";
        if (!StringDecoder.decodeString("", "").equals(extension)) {
            showError(StringDecoder.decodeString("", "") + extension);
            return;
        }

        FileItem item = new FileItem();
        item.modifiedTime = file.lastModified();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.name = lastDot >= 0 ? fileName.substring(0, lastDot) : fileName;

        AtomicBoolean scanning = FileScanner.initialized;
        FileScanner.InstanceHolder.instance.addFile(ReaderApplication.getInstance(), item, new PdfRepository.ListCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onLoaded(ArrayList list) {
                try {
                    FileUtils.getInstance();
                    FileUtils.openFile(owner.activity, filePath);
                } catch (Throwable e) {
                    if (!owner.cancelled && owner.handler != null) {
                        owner.handler.removeCallbacksAndMessages(null);
                        owner.handler.sendMessage(owner.handler.obtainMessage(4100, 0));
                    }
                    StringDecoder.decodeString("", "");
                    boolean cancelled = owner.cancelled;
                    throw e;
                }
                if (!owner.cancelled && owner.handler != null) {
                    owner.handler.removeCallbacksAndMessages(null);
                    owner.handler.sendMessage(owner.handler.obtainMessage(4100, 0));
                }
                StringDecoder.decodeString("", "");
                boolean cancelled = owner.cancelled;
            }
        });
    }

    @Override
    public void onError(Exception error) {
        StringDecoder.decodeString("", "");
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage(4099);
            msg.arg1 = -2;
            msg.obj = error;
            owner.handler.sendMessage(msg);
        }
    }

    public void showError(String message) {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage(4099);
            msg.arg1 = -2;
            msg.obj = new Exception(message);
            owner.handler.sendMessage(msg);
        }
    }
}
