package app.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ads.request.StringDecoder.AdHelpers;
import app.log.AppLogger;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class FileCopyTask implements Runnable {
    public final PdfPrintAdapter adapter;
    public final ParcelFileDescriptor descriptor;
    public final CancellationSignal signal;
    public final PrintDocumentAdapter.WriteResultCallback callback;

    public FileCopyTask(PdfPrintAdapter adapter2, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        this.adapter = adapter2;
        this.descriptor = parcelFileDescriptor;
        this.signal = cancellationSignal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PdfPrintAdapter pdfPrintAdapter = adapter;
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        CancellationSignal cancellationSignal = this.signal;
        PrintDocumentAdapter.WriteResultCallback resultCallback = this.callback;
        Exception error = null;
        long bytesWritten = 0;
        long fileSize = 0;
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File src = new File(pdfPrintAdapter.filePath);
            fileSize = src.length();
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                } else if (pdfPrintAdapter.cancelled) {
                    AdHelpers.decodeString("", "");
                    break;
                } else {
                    bytesWritten += (long) read;
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            AdHelpers.decodeString("", "");
            e.getMessage();
            AppLogger.getInstance().log(AdHelpers.decodeString("", "") + e);
            error = e;
        } finally {
            PdfPrintAdapter.closeQuietly(inputStream);
            if (outputStream != null) {
                try { outputStream.flush(); } catch (Exception ignored) {}
            }
            PdfPrintAdapter.closeQuietly(outputStream);
            PdfPrintAdapter.closeQuietly(parcelFileDescriptor);
        }
        boolean isCancel = pdfPrintAdapter.cancelled || cancellationSignal.isCanceled();
        AppExecutors.getInstance().mainExecutor.execute(new WriteResultReporter(resultCallback, isCancel, bytesWritten, error, fileSize));
    }
}
