package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.print.IPrintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import app.pdffiles.FileItem;
import app.print.PdfPrintAdapter;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PDFChooseActivityPrintTest {

    /** The last call the print service below was handed. */
    public static Object[] printCall;

    /**
     * Robolectric has no print service: the device gets one that records the call it is handed, and {@code screen} is made
     * as Android makes it (its attached context's outer context the screen: robolectric.createActivityContexts).
     */
    public static <T> T withPrintService(Supplier<T> screen) {
        printCall = null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager.class, (IPrintManager) Proxy.newProxyInstance(
                IPrintManager.class.getClassLoader(), new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) {
                        printCall = args;
                    }
                    return null;
                }));
        System.setProperty("robolectric.createActivityContexts", "true");
        try {
            return screen.get();
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
    }

    /** The adapter of the job the print service was handed. */
    public static PdfPrintAdapter printedAdapter() throws Exception {
        Field field = printCall[1].getClass().getDeclaredField("mDocumentAdapter");
        field.setAccessible(true);
        return (PdfPrintAdapter) field.get(printCall[1]);
    }

    /** The screen's own print manager (of the context applyLocale makes) threw "Can print only from an activity". */
    @Test
    public void printingAPickedFileHandsItToThePrintService() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("print-me.pdf", null, "one");
        PDFChooseActivity activity = withPrintService(() -> Robolectric.buildActivity(PDFChooseActivity.class).setup().get());
        FileItem item = new FileItem();
        item.name = pdf.getName();
        item.path = pdf.getAbsolutePath();
        activity.printFile(item);
        assertEquals("print-me.pdf", printCall[0]);
        assertEquals(pdf.getAbsolutePath(), printedAdapter().filePath);
    }
}
