package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

/** Holds PdfPasswordCheckTask's file check (the name its caller gives). */
public final class SubscribeInfoTask {
    private SubscribeInfoTask() {
    }

    public static final class PdfFileChecker {
        private PdfFileChecker() {
        }

        /**
         * Whether the PDF at the path is encrypted, through pdfbox: also true for a file that opens
         * with no password but carries an owner password. A file pdfbox can't read throws.
         */
        public static boolean isEncrypted(Context context, String path) throws IOException {
            PDFBoxResourceLoader.init(context);
            try (PDDocument doc = PDDocument.load(new File(path))) {
                return doc.isEncrypted();
            } catch (InvalidPasswordException e) {
                return true;
            }
        }
    }
}
