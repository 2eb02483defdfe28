package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.print.IPrintManager;
import android.print.PrintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import app.pdffiles.FileItem;
import app.print.PdfPrintAdapter;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PDFChooseActivityPrintTest {

    /** Robolectric has no print service: this one records the call it is handed. */
    static Object[] printCall;

    static PrintManager recordingPrintManager(Context context) {
        IPrintManager service = (IPrintManager) Proxy.newProxyInstance(IPrintManager.class.getClassLoader(),
                new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) {
                        printCall = args;
                    }
                    return null;
                });
        return new PrintManager(context, service, 0, 0);
    }

    @Test
    public void printingAPickedFileHandsItToThePrintService() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("print-me.pdf", null, "one");
        PDFChooseActivity activity = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        PrintManager printManager = recordingPrintManager(activity);
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService(Context.PRINT_SERVICE, printManager);
        FileItem item = new FileItem();
        item.name = pdf.getName();
        item.path = pdf.getAbsolutePath();
        activity.printFile(item);
        assertEquals("print-me.pdf", printCall[0]);
        Field field = printCall[1].getClass().getDeclaredField("mDocumentAdapter");
        field.setAccessible(true);
        PdfPrintAdapter adapter = (PdfPrintAdapter) field.get(printCall[1]);
        assertEquals(pdf.getAbsolutePath(), adapter.filePath);
    }
}
