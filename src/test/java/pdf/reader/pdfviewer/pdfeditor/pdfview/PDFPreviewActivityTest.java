package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import com.tom_roush.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDAcroForm;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTextField;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pdf.actions.DocumentOpener;
import lib.editor.pdfeditor.PDFPageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewActivityTest {

    /** A PDF of the given pages, each page a black box and its words. */
    public static File makePdf(String name, String password, String... pageWords) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String words : pageWords) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.addRect(50, 600, 300, 150);
                    cs.fill();
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 18);
                    cs.newLineAtOffset(50, 500);
                    cs.showText(words);
                    cs.endText();
                }
            }
            if (password != null) {
                doc.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    /** How many handles the process holds open on file (/proc/self/fd): an open document holds one. */
    public static long openHandles(File file) throws Exception {
        String path = file.getCanonicalPath();
        try (java.util.stream.Stream<java.nio.file.Path> fds = java.nio.file.Files.list(java.nio.file.Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return java.nio.file.Files.readSymbolicLink(fd).toString().equals(path);
                } catch (java.io.IOException e) {
                    return false; // the listing's own handle, closed since
                }
            }).count();
        }
    }

    /** Opens the file the way the file lists do, through DocumentOpener. */
    static ActivityController<PDFPreviewActivity> open(File file) {
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        DocumentOpener.open(list, file.getAbsolutePath(), null, 0, "");
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup();
    }

    /** The viewer as the program's start opens a file handed to it (SplashActivity with a VIEW intent). */
    static PDFPreviewActivity fromStart(File file) throws Exception {
        Intent viewer = pdf.reader.pdfviewer.pdfeditor.StartTest.handIn(new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(file)));
        return Robolectric.buildActivity(PDFPreviewActivity.class, viewer).setup().get();
    }

    /** The viewer opened on a locked file with its password, as the lists hand it one. */
    static PDFPreviewActivity openLocked(File file, String password) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PDFPreviewActivity.class)
                .putExtra(PDFPreviewActivity.EXTRA_PATH, file.getAbsolutePath())
                .putExtra(PDFPreviewActivity.EXTRA_PASSWORD, password);
        return Robolectric.buildActivity(PDFPreviewActivity.class, open).setup().get();
    }

    public static boolean hasDarkPixel(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if ((bitmap.getPixel(x, y) & 0xff) < 64) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensOnPageOneDrawnKeepsItsPageThroughATurnAndComesBackToTheLastPageRead() throws Exception {
        File file = makePdf("three.pdf", null, "one", "two", "three");
        ActivityController<PDFPreviewActivity> controller = open(file);
        PDFPreviewActivity activity = controller.get();
        assertEquals(3, activity.pdfCore.countPages());
        assertEquals(0, activity.readerView.getDisplayedViewIndex());
        Bitmap drawn = drawnPage(activity);
        assertTrue(hasDarkPixel(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(2, 2));

        activity.goToPage(2);
        // the turn returns before its page is drawn: it is drawn on a worker (drawn in the tap, a heavy page held the main thread)
        assertTrue(((PDFPageView) activity.readerView.getDisplayedView()).loading);
        assertTrue(hasDarkPixel(drawnPage(activity)));
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(activity, controller.get());
        assertEquals(2, activity.readerView.getDisplayedViewIndex());
        controller.pause().stop().destroy();

        PDFPreviewActivity again = open(file).get();
        assertEquals(2, again.readerView.getDisplayedViewIndex());
        assertEquals("3 / 3", again.pageIndicator.getText().toString());
    }

    /** A page with an image that can't be decoded is drawn up to it: pdfbox's renderer throws a NullPointerException
     *  on the missing picture, which the engine's draw (catching a failed read only) let out of the viewer's layout. */
    @Test
    public void aPageWithAnImageThatCannotBeDecodedIsDrawnUpToIt() throws Exception {
        File file = makePdf("badimage.pdf", null, "text");
        try (PDDocument doc = PDDocument.load(file)) {
            PDImageXObject image = new PDImageXObject(doc, new java.io.ByteArrayInputStream("not a jpeg".getBytes()),
                    COSName.DCT_DECODE, 10, 10, 8, PDDeviceRGB.INSTANCE);
            try (PDPageContentStream cs = new PDPageContentStream(doc, doc.getPage(0), PDPageContentStream.AppendMode.APPEND, false)) {
                cs.drawImage(image, 0, 0, 100, 100);
            }
            doc.save(file);
        }
        assertTrue(hasDarkPixel(drawnPage(open(file).get())));
    }

    /** A filled form field whose look the file leaves to the viewer (/NeedAppearances, no appearance stream) was drawn empty. */
    @Test
    public void aFormFieldWhoseLookTheFileLeavesToTheViewerShowsItsValue() throws Exception {
        File file = makePdf("form.pdf", null, "");
        try (PDDocument doc = PDDocument.load(file)) {
            PDAcroForm form = new PDAcroForm(doc);
            doc.getDocumentCatalog().setAcroForm(form);
            PDTextField field = new PDTextField(form);
            field.setPartialName("name");
            field.setDefaultAppearance("/Helv 40 Tf 0 g");
            field.getCOSObject().setString(COSName.V, "WWWWWW");
            PDAnnotationWidget widget = field.getWidgets().get(0);
            widget.setRectangle(new PDRectangle(50, 100, 400, 60));
            doc.getPage(0).getAnnotations().add(widget);
            form.getFields().add(field);
            form.setNeedAppearances(true);
            doc.save(file);
        }
        Bitmap drawn = drawnPage(open(file).get());
        // the field's box: 50..450 by 682..742 points from the top, below the page's black box
        assertTrue(hasDarkPixel(Bitmap.createBitmap(drawn, drawn.getWidth() * 50 / 595, drawn.getHeight() * 682 / 842,
                drawn.getWidth() * 400 / 595, drawn.getHeight() * 60 / 842)));
    }

    /** A long page (595 by 14400 points, a web page kept as one) was drawn 1080 px wide in a 110 MB bitmap, over the 100 MB a
     *  device's canvas draws ('Canvas: trying to draw too large bitmap'). Its file is large too (64 MB drawn): pdfbox kept
     *  what the engine read of a file in the heap (main-memory scratch) while it was open, so a file of hundreds of MB
     *  browsed or saved passed a device's heap. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void aLongPageIsDrawnInABitmapADeviceCanDraw() throws Exception {
        File file = makePdf("long.pdf", null, "long");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPage(0).setMediaBox(new PDRectangle(595, 14400));
            com.tom_roush.pdfbox.pdmodel.common.PDStream spaces = new com.tom_roush.pdfbox.pdmodel.common.PDStream(doc);
            try (java.io.OutputStream out = spaces.createOutputStream()) {
                byte[] mb = new byte[1 << 20];
                java.util.Arrays.fill(mb, (byte) ' ');
                for (int i = 0; i < 64; i++) {
                    out.write(mb);
                }
            }
            com.tom_roush.pdfbox.cos.COSArray contents = new com.tom_roush.pdfbox.cos.COSArray();
            contents.add(spaces.getCOSObject());
            contents.add(doc.getPage(0).getCOSObject().getDictionaryObject(COSName.CONTENTS));
            doc.getPage(0).getCOSObject().setItem(COSName.CONTENTS, contents);
            doc.save(file);
        }
        ActivityController<PDFPreviewActivity> controller = open(file);
        Bitmap drawn = drawnPage(controller.get());
        assertTrue(drawn.getByteCount() + " bytes", drawn.getByteCount() <= 100 * 1024 * 1024);
        assertTrue(hasDarkPixel(drawn));
        long held = usedHeap();
        controller.pause().stop().destroy();
        held -= usedHeap();
        // under half the 64 MB drawn (the file kept in the heap held 71): 4-19 MB measured; the pom pins G1, as a one-CPU JVM would pick Serial GC, under which the full suite measured 50
        assertTrue(held / 1024 / 1024 + " MB held by the open file", held < 32 * 1024 * 1024);
    }

    static long usedHeap() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            System.gc();
            Thread.sleep(100);
        }
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /** Night view (inverted, on black) drew a blank white page: the page was filled black before its colours were inverted. */
    @Test
    public void nightViewDrawsThePageInvertedOnItsBackgroundAndDayViewDrawsItBack() throws Exception {
        File file = makePdf("night.pdf", null, "night");
        PDFPreviewActivity activity = open(file).get();
        activity.applyColorMode(true, Color.BLACK);
        Bitmap night = drawnPageAfter(activity, Color.BLACK);
        assertEquals(Color.BLACK, night.getPixel(2, 2));
        // the middle of the page's black box (50..350 by 92..242 points from the top) shows white on the black background
        assertEquals(Color.WHITE, night.getPixel(night.getWidth() * 200 / 595, night.getHeight() * 167 / 842));

        activity.applyColorMode(false, Color.WHITE);
        Bitmap day = drawnPageAfter(activity, Color.WHITE);
        assertEquals(Color.BLACK, day.getPixel(day.getWidth() * 200 / 595, day.getHeight() * 167 / 842));
    }

    /** The page on show once the colour change has run (its task goes through the executor and back): its corner is the paper colour. */
    static Bitmap drawnPageAfter(PDFPreviewActivity activity, int paper) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (drawnPage(activity).getPixel(2, 2) != paper && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return drawnPage(activity);
    }

    /** The page on show, once its draw (on a worker) has been handed to the main thread. */
    static Bitmap drawnPage(PDFPreviewActivity activity) throws InterruptedException {
        PDFPageView page;
        for (long end = System.currentTimeMillis() + 10000; (page = (PDFPageView) activity.readerView.getDisplayedView()).loading
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
    }

    /** A link to https://example.org/ over 50,700-150,750 of an A4 page. */
    static PDAnnotationLink webLink() {
        PDAnnotationLink web = new PDAnnotationLink();
        web.setRectangle(new PDRectangle(50, 700, 100, 50));
        PDActionURI uri = new PDActionURI();
        uri.setURI("https://example.org/");
        web.setAction(uri);
        return web;
    }

    /** The page on show once its links are read. */
    static PDFPageView linkedPage(PDFPreviewActivity activity) throws InterruptedException {
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        long end = System.currentTimeMillis() + 10000;
        while (page.linkInfos == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void aTapOnALinkAsksFirstThenOpensItsUriOrGoesToItsPageAndOneNoAppTakesLeavesTheViewer() throws Exception {
        File file = makePdf("links.pdf", null, "first", "second");
        try (PDDocument doc = PDDocument.load(file)) {
            PDAnnotationLink web = webLink();
            PDAnnotationLink toPage = new PDAnnotationLink();
            toPage.setRectangle(new PDRectangle(50, 100, 100, 50));
            PDPageFitDestination dest = new PDPageFitDestination();
            dest.setPage(doc.getPage(1));
            toPage.setDestination(dest);
            PDAnnotationLink dead = new PDAnnotationLink();
            dead.setRectangle(new PDRectangle(50, 400, 100, 50));
            PDActionURI deadUri = new PDActionURI();
            deadUri.setURI("nosuchscheme://x");
            dead.setAction(deadUri);
            doc.getPage(0).getAnnotations().add(web);
            doc.getPage(0).getAnnotations().add(toPage);
            doc.getPage(0).getAnnotations().add(dead);
            doc.save(file);
        }
        PDFPreviewActivity activity = fromStart(file);
        PDFPageView page = linkedPage(activity);
        float pageHeight = PDRectangle.A4.getHeight();
        // a web link asks first (OpenLinkDialog): Cancel (ViewClickDispatcher kind 7) opens nothing
        tapPagePoint(activity, page, 100, pageHeight - 725);
        app.dialog2.OpenLinkDialog ask = (app.dialog2.OpenLinkDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://example.org/", ask.getBinding().contentTv.getText().toString());
        ask.getBinding().negativeTv.performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // asked again, Open (ViewClickHandler kind 13) hands the link to its app (the intent's action is a hidden string)
        tapPagePoint(activity, page, 100, pageHeight - 725);
        ask = (app.dialog2.OpenLinkDialog) ShadowDialog.getLatestDialog();
        ask.getBinding().positiveTv.performClick();
        assertFalse(ask.isShowing());
        assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

        // a link no app on the device takes (Robolectric's activity check on: none is installed) leaves the viewer as it was
        tapPagePoint(activity, page, 100, pageHeight - 425);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            ((app.dialog2.OpenLinkDialog) ShadowDialog.getLatestDialog()).getBinding().positiveTv.performClick();
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        assertFalse(activity.isFinishing());
        assertTrue(page == activity.readerView.getDisplayedView());

        tapPagePoint(activity, page, 100, pageHeight - 125);
        assertEquals(1, activity.readerView.getDisplayedViewIndex());
    }

    /** A swipe to the next page whose finger lifts over a link turns the page: the link took it as a tap and opened. */
    @Test
    public void aSwipeThatEndsOverALinkTurnsThePage() throws Exception {
        File file = makePdf("swipelink.pdf", null, "first", "second");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPage(0).getAnnotations().add(webLink());
            doc.save(file);
        }
        PDFPreviewActivity activity = open(file).get();
        PDFPageView page = linkedPage(activity);
        float scale = Math.min(page.getWidth() / page.pageSize.x, page.getHeight() / page.pageSize.y);
        float x = (page.getWidth() - page.pageSize.x * scale) / 2f + 100 * scale;
        float y = (page.getHeight() - page.pageSize.y * scale) / 2f + (PDRectangle.A4.getHeight() - 725) * scale;
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() - 5, y, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("2 / 2", activity.pageIndicator.getText().toString());
    }

    /** A quick flick up whose finger lifts over a link opens nothing: the link took it as a tap. */
    @Test
    public void aFlickUpThatEndsOverALinkOpensNothing() throws Exception {
        File file = makePdf("flicklink.pdf", null, "first");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPage(0).getAnnotations().add(webLink());
            doc.save(file);
        }
        PDFPreviewActivity activity = open(file).get();
        PDFPageView page = linkedPage(activity);
        float scale = Math.min(page.getWidth() / page.pageSize.x, page.getHeight() / page.pageSize.y);
        float x = (page.getWidth() - page.pageSize.x * scale) / 2f + 100 * scale;
        float y = (page.getHeight() - page.pageSize.y * scale) / 2f + (PDRectangle.A4.getHeight() - 725) * scale;
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y + 200, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(ShadowDialog.getLatestDialog() instanceof app.dialog2.OpenLinkDialog);
    }

    /** A pinch turned the page: the swipe measured from the first finger's fall to the last finger's lift. */
    @Test
    public void aPinchKeepsThePage() throws Exception {
        PDFPreviewActivity activity = open(makePdf("pinch.pdf", null, "one", "two", "three")).get();
        activity.goToPage(1);
        activity.readerView.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 140));
        activity.readerView.dispatchTouchEvent(fingers(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 180));
        activity.readerView.dispatchTouchEvent(fingers(400, MotionEvent.ACTION_POINTER_UP, 20, 300));
        activity.readerView.dispatchTouchEvent(fingers(420, MotionEvent.ACTION_UP, 300));
        assertEquals("2 / 3", activity.pageIndicator.getText().toString());
    }

    /** A touch event of the fingers at the given x's (all at one height). */
    static MotionEvent fingers(long time, int action, float... xs) {
        return fingersFrom(0, 150, time, action, xs);
    }

    /** A touch event of the fingers numbered from firstId at the given x's, all at height y. */
    public static MotionEvent fingersFrom(int firstId, float y, long time, int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = y;
        }
        return MotionEvent.obtain(0, time, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void tapPagePoint(PDFPreviewActivity activity, PDFPageView page, float x, float y) {
        float scale = Math.min(page.getWidth() / page.pageSize.x, page.getHeight() / page.pageSize.y);
        float vx = (page.getWidth() - page.pageSize.x * scale) / 2f + x * scale;
        float vy = (page.getHeight() - page.pageSize.y * scale) / 2f + y * scale;
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, vx, vy, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    @Test
    public void lockedFileAsksForItsPasswordRefusesAWrongOneAndOpensWithTheRightOne() throws Exception {
        File file = makePdf("locked.pdf", "secret", "hidden");
        PDFPreviewActivity activity = open(file).get();
        assertNull(activity.readerView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        findEdit(dialog).setText("wrong");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.readerView);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(retry);
        assertTrue(retry.isShowing());

        findEdit(retry).setText("secret");
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.readerView);
        assertEquals(1, activity.pdfCore.countPages());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theKeyboardsDoneKeySubmitsTheTypedPassword() throws Exception {
        File file = makePdf("lockedDone.pdf", "secret", "hidden");
        PDFPreviewActivity activity = open(file).get();
        EditText input = findEdit((AlertDialog) ShadowDialog.getLatestDialog());
        input.setText("secret");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.readerView);
    }

    /** A tap beside the password prompt leaves it up, as the code's prompt (PasswordInputPopup) does: it cancelled it and closed the viewer. */
    @Test
    public void aTapBesideThePasswordPromptKeepsTheViewerAsking() throws Exception {
        PDFPreviewActivity activity = open(makePdf("lockedTap.pdf", "secret", "hidden")).get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        prompt.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, -50, -50, 0));
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchListsThePagesThatHoldTheWordAndSkipsTheOthers() throws Exception {
        File file = makePdf("words.pdf", null, "apple tree", "pear tree", "an Apple pie");
        // the second page's "apple" is in a layer off by default, which the page doesn't draw: it was found there
        try (PDDocument doc = PDDocument.load(file)) {
            PDOptionalContentProperties layers = new PDOptionalContentProperties();
            PDOptionalContentGroup off = new PDOptionalContentGroup("off");
            layers.addGroup(off);
            layers.setGroupEnabled(off, false);
            doc.getDocumentCatalog().setOCProperties(layers);
            try (PDPageContentStream cs = new PDPageContentStream(doc, doc.getPage(1), PDPageContentStream.AppendMode.APPEND, false)) {
                cs.beginMarkedContent(COSName.OC, off);
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, 18);
                cs.showText("apple");
                cs.endText();
                cs.endMarkedContent();
                // and in a form of that layer drawn as a transparency group
                com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject group = new com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject(doc);
                group.setBBox(PDRectangle.A4);
                group.setResources(new com.tom_roush.pdfbox.pdmodel.PDResources());
                group.getCOSObject().setItem(COSName.OC, off);
                com.tom_roush.pdfbox.cos.COSDictionary transparency = new com.tom_roush.pdfbox.cos.COSDictionary();
                transparency.setItem(COSName.S, COSName.TRANSPARENCY);
                group.getCOSObject().setItem(COSName.GROUP, transparency);
                try (java.io.OutputStream out = group.getContentStream().createOutputStream()) {
                    out.write(("BT /" + group.getResources().add(PDType1Font.HELVETICA).getName() + " 18 Tf 50 300 Td (apple) Tj ET").getBytes());
                }
                cs.drawForm(group);
            }
            doc.save(file);
        }
        PDFPreviewActivity activity = open(file).get();
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            activity.searchResultPage = -1;
            activity.noSearchResult = false;
            activity.search("apple", 1);
            long end = System.currentTimeMillis() + 10000;
            while (activity.searchResultPage == -1 && !activity.noSearchResult && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            if (activity.noSearchResult) {
                break;
            }
            pages.add(activity.searchResultPage);
            assertEquals(activity.searchResultPage, activity.readerView.getDisplayedViewIndex());
        }
        assertEquals(Arrays.asList(0, 2), pages);
        assertTrue(activity.noSearchResult);
        // A step past the last hit finds none and keeps that hit shown.
        assertEquals(2, lib.editor.pdfeditor.SearchResult.last.page);
    }

    @Test
    public void copyPutsTheSelectedTextOnTheClipboardAndASavedHighlightIsThereOnReopening() throws Exception {
        File file = makePdf("marks.pdf", null, "hello world");
        ActivityController<PDFPreviewActivity> controller = open(file);
        PDFPreviewActivity activity = controller.get();
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.selectText(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
        activity.readerView.copySelectedText();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.readerView.toggleHighlight();
        int w = activity.readerView.getWidth();
        int h = activity.readerView.getHeight();
        // dragged along the words' line, a second finger left down at its start and the first lifted first: the drag ends at the first's lift
        float s = Math.min(w / 595f, h / 842f), y = (h - 842 * s) / 2 + 335 * s;
        activity.readerView.dispatchTouchEvent(fingersFrom(0, y, 0, MotionEvent.ACTION_DOWN, 1));
        activity.readerView.dispatchTouchEvent(fingersFrom(0, y, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w - 1, 1));
        activity.readerView.dispatchTouchEvent(fingersFrom(0, y, 20, MotionEvent.ACTION_POINTER_UP, w - 1, 1));
        activity.readerView.dispatchTouchEvent(fingersFrom(1, y, 30, MotionEvent.ACTION_UP, 1));
        assertTrue(activity.saveDocument());
        controller.pause().stop().destroy();

        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals(1, saved.getPage(0).getAnnotations().size());
            assertEquals("Highlight", saved.getPage(0).getAnnotations().get(0).getSubtype());
            assertTrue(saved.getPage(0).getAnnotations().get(0).isPrinted()); // /F's print flag: a printed copy shows it too
        }
        PDFPreviewActivity again = open(file).get();
        assertEquals(1, again.pdfCore.countPages());
    }

    @Test
    public void aHighlightOnALockedFileIsSavedAndTheFileStaysLocked() throws Exception {
        File file = makePdf("lockedmarks.pdf", "secret", "hello world");
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        DocumentOpener.openWithPassword(0, list, file.getAbsolutePath(), "", "secret", null);
        PDFPreviewActivity activity = Robolectric.buildActivity(PDFPreviewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.selectText(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
        assertTrue(page.markupSelection(0));
        assertTrue(activity.saveDocument());
        try (PDDocument saved = PDDocument.load(file, "secret")) {
            assertTrue(saved.isEncrypted());
            assertEquals("Highlight", saved.getPage(0).getAnnotations().get(0).getSubtype());
        }
    }

    /** A file its owner keeps from printing, opened with its user password: the save made that its owner password too, which opens it with every right. */
    @Test
    public void aHighlightSavedOnAFileOpenedWithItsUserPasswordKeepsItsOwnersRestrictions() throws Exception {
        File file = makePdf("noprint.pdf", null, "hello world");
        try (PDDocument doc = PDDocument.load(file)) {
            AccessPermission noPrint = new AccessPermission();
            noPrint.setCanPrint(false);
            doc.protect(new StandardProtectionPolicy("owner", "secret", noPrint));
            doc.save(file);
        }
        PDFPreviewActivity activity = openLocked(file, "secret");
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.selectText(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
        assertTrue(page.markupSelection(0));
        assertTrue(activity.saveDocument());
        try (PDDocument saved = PDDocument.load(file, "secret")) {
            assertFalse(saved.getCurrentAccessPermission().canPrint());
        }
    }

    @Test
    public void aHighlightIsSavedIntoAFileWhoseNameIsAsLongAsTheSystemTakes() throws Exception {
        // 255 bytes, the most a file name may have: the save's "<name>.saving" beside it could not be made
        File file = makePdf("a".repeat(251) + ".pdf", null, "hello world");
        PDFPreviewActivity activity = open(file).get();
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.selectText(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
        assertTrue(page.markupSelection(0));
        assertTrue(activity.saveDocument());
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals("Highlight", saved.getPage(0).getAnnotations().get(0).getSubtype());
        }
    }

    /** A save whose write fails part way (a stream of the file that can't be read: a storage error) left its half-written temporary file beside the file. */
    @Test
    public void aSaveThatFailsWritingLeavesNothingBesideTheFile() throws Exception {
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "failing").mkdirs();
        File file = makePdf("failing/broken.pdf", null, "hello world");
        byte[] before = java.nio.file.Files.readAllBytes(file.toPath());
        PDFPreviewActivity activity = open(file).get();
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.selectText(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
        assertTrue(page.markupSelection(0));
        activity.pdfCore.document.getPage(0).getCOSObject().setItem(COSName.getPDFName("Unreadable"), new com.tom_roush.pdfbox.cos.COSStream() {
            @Override public java.io.InputStream createRawInputStream() throws java.io.IOException { throw new java.io.IOException("read error"); }
        });
        assertFalse(activity.saveDocument());
        assertEquals(Arrays.asList("broken.pdf"), Arrays.asList(file.getParentFile().list()));
        assertTrue(Arrays.equals(before, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void reflowModeShowsThePagesTextLaidOutForTheScreen() throws Exception {
        File file = makePdf("reflow.pdf", null, "reflowed words here");
        PDFPreviewActivity activity = open(file).get();
        activity.setReflowMode(true);
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        long end = System.currentTimeMillis() + 10000;
        while (page.reflowPage == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("reflowed words here", activity.reflowRenderer.reflowCache.get(0).text);
        Bitmap shown = ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
        assertTrue(shown == page.reflowPage.bitmap && hasDarkPixel(shown));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getWidth());

        activity.setReflowMode(false);
        assertNull(((PDFPageView) activity.readerView.getDisplayedView()).reflowPage);
    }

    /** The viewer on file with a stroke drawn across the signature pad and the pad's Save tapped: the signature over the page. */
    static PDFPreviewActivity signed(File file) throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        PDFPreviewActivity activity = open(file).get();
        activity.showSignatureView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.View pad = activity.signView.binding.signaturePad;
        int y = pad.getHeight() / 2;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, y + 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, pad.getWidth() - 20, y, 0));
        activity.signView.binding.btnSave.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.signatureImageView == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** The pad's Size opens its size popup, the button selected while it shows (SignPopupDismissListener); the placed signature's popup Clear takes it away (ClearFilterClickListener). */
    @Test
    public void theSignaturesPopupsSizeThePenAndClearThePlacedSignature() throws Exception {
        PDFPreviewActivity activity = signed(makePdf("sign-popups.pdf", null, "sign here"));
        activity.signView.binding.popupButton.performClick();
        android.widget.PopupWindow size = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(size.isShowing() && activity.signView.binding.popupButton.isSelected());
        size.dismiss();
        assertFalse(activity.signView.binding.popupButton.isSelected());

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the Clear takes one tap a second (DebouncedClickListener)
        assertTrue(activity.editPopupWindow.isShowing());
        activity.editPopupWindow.getContentView().performClick();
        assertNull(activity.signatureImageView);
        assertFalse(activity.editPopupWindow.isShowing());
    }

    @Test
    public void aDrawnSignatureTakesTheSheetsColourAndIsPlacedInTheMiddleOfThePage() throws Exception {
        File file = makePdf("sign.pdf", null, "sign here");
        PDFPreviewActivity activity = signed(file);
        assertEquals(android.view.View.GONE, activity.signView.getVisibility());
        assertFalse(activity.pdfCore.hasChanges());
        // Over the page it shows as wide as Place writes it: a third of the page as drawn (an A4 page here is fitted by its height).
        PDFPageView shown = (PDFPageView) activity.readerView.getDisplayedView();
        assertEquals(PDRectangle.A4.getWidth() * shown.getEditorScale() / 3, activity.signatureImageView.getLayoutParams().width, 1);
        // The style sheet under the placed signature: red ink, recorded as an undo step, then Place.
        ((app.binding.UndoRunnable) activity.signStyleSheet.binding).signColor2.performClick();
        undo.SignActionInfo[] step = undo.SignUndoManager.Holder.INSTANCE.undoList.get(undo.SignUndoManager.Holder.INSTANCE.undoList.size() - 1);
        assertEquals(undo.SignActionType.COLOR_CHANGED, step[1].type);
        assertEquals(Color.BLACK, step[0].path.left);
        // A drag of the size bar, as a finger makes it: one undo step from the size before to the size after.
        android.widget.SeekBar bar = ((app.binding.UndoRunnable) activity.signStyleSheet.binding).sizeSeekBar;
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        int steps = undo.SignUndoManager.Holder.INSTANCE.undoList.size();
        int before = activity.signatureImageView.getCurrentPathSignSize();
        drag.onStartTrackingTouch(bar);
        for (int size : new int[] {12, 16, 20}) {
            bar.setProgress(size);
            drag.onProgressChanged(bar, size, true);
        }
        drag.onStopTrackingTouch(bar);
        assertEquals(20, activity.signatureImageView.getCurrentPathSignSize());
        assertEquals(steps + 1, undo.SignUndoManager.Holder.INSTANCE.undoList.size());
        step = undo.SignUndoManager.Holder.INSTANCE.undoList.get(steps);
        assertEquals(undo.SignActionType.SIZE, step[1].type);
        assertEquals(before, step[0].path.top);
        assertEquals(20, step[1].path.top);
        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_sign_place).performClick();
        assertNull(activity.signatureImageView);
        assertTrue(activity.saveDocument());

        lib.editor.pdfeditor.ZjPDFCore saved = new lib.editor.pdfeditor.ZjPDFCore(activity, file.getPath());
        int w = (int) PDRectangle.A4.getWidth();
        int h = (int) PDRectangle.A4.getHeight();
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        saved.drawPage(page, 0, w, h, 0, 0, w, h, null);
        Bitmap middle = Bitmap.createBitmap(page, w / 3, h / 2 - 40, w / 3, 80);
        // Red ink; under Robolectric's native bitmaps pdfbox-android's LosslessFactory reads the
        // image's bytes with red and blue swapped, so either of the two counts.
        boolean red = false;
        for (int row = 0; row < middle.getHeight(); row++) {
            for (int col = 0; col < middle.getWidth(); col++) {
                int c = middle.getPixel(col, row);
                red |= Math.max(Color.red(c), Color.blue(c)) > 160 && Color.green(c) < 120;
            }
        }
        assertTrue(red);
        assertFalse(hasDarkPixel(Bitmap.createBitmap(page, 0, h - 100, w, 100)));
    }

    /** Save tapped twice on the pad saves the signature once: its strokes stay inside the placed signature's box. */
    @Test
    public void aDoubleTapOnTheSignaturePadsSaveKeepsTheStrokesInTheirBox() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        PDFPreviewActivity activity = open(makePdf("sign-twice.pdf", null, "sign here")).get();
        activity.showSignatureView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.View pad = activity.signView.binding.signaturePad;
        int x = pad.getWidth() / 2;
        int y = pad.getHeight() / 2;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 100, y + 30, 0));
        for (int tap = 0; tap < 2; tap++) {
            activity.signView.binding.btnSave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            activity.signView.binding.btnSave.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
            ShadowLooper.idleMainLooper();
        }
        // the saves run on the background pool and post their step: wait for the signature shown and every save ended (not a fixed 3 s)
        java.util.concurrent.ThreadPoolExecutor saves = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().backgroundExecutor;
        for (int i = 0; i < 2000 && (activity.signatureImageView == null || saves.getActiveCount() > 0 || !saves.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        db.entity.SignPath placed = activity.signatureImageView.currentPath;
        for (Object o : placed.points) {
            float px = ((db.entity.SignPath.SignPathPoint) o).offsetX;
            assertTrue(px + " of " + placed.right, px >= 0 && px <= placed.right);
        }
    }

    /** A second finger on the pad, still down after the first lifts, drew a line from the first finger's stroke to it; a cancelled touch kept its stroke. */
    @Test
    public void aSecondFingerLeftOnTheSignaturePadDrawsNoLine() throws Exception {
        PDFPreviewActivity activity = open(makePdf("sign-fingers.pdf", null, "sign here")).get();
        activity.showSignatureView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad pad = activity.signView.binding.signaturePad;
        float right = pad.getWidth() - 20;
        pad.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 20));
        pad.dispatchTouchEvent(fingers(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, right));
        pad.dispatchTouchEvent(fingers(20, MotionEvent.ACTION_POINTER_UP, 20, right));
        pad.dispatchTouchEvent(fingersFrom(1, 150, 30, MotionEvent.ACTION_MOVE, right));
        pad.dispatchTouchEvent(fingersFrom(1, 150, 40, MotionEvent.ACTION_UP, right));
        android.graphics.RectF drawn = new android.graphics.RectF();
        ((pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad.StrokeAction) pad.actions.get(pad.actions.size() - 1)).path.computeBounds(drawn, true);
        assertTrue(drawn.toString(), drawn.right < pad.getWidth() / 2f);
        int kept = pad.actions.size(); // a touch the system cancels (a palm it rejects) leaves no stroke
        pad.dispatchTouchEvent(fingers(50, MotionEvent.ACTION_DOWN, 40));
        pad.dispatchTouchEvent(fingers(60, MotionEvent.ACTION_MOVE, right));
        pad.dispatchTouchEvent(fingers(70, MotionEvent.ACTION_CANCEL, right));
        assertEquals(kept, pad.actions.size());
        pad.dispatchTouchEvent(fingers(80, MotionEvent.ACTION_DOWN, 40)); // the same with another finger down: the cancel is a flag
        pad.dispatchTouchEvent(fingers(85, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), right, 40));
        MotionEvent up = fingers(90, MotionEvent.ACTION_POINTER_UP, right, 40);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            up.getPointerProperties(i, ids[i]);
            up.getPointerCoords(i, at[i]);
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 90, up.getAction(), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, MotionEvent.FLAG_CANCELED));
        assertEquals(kept, pad.actions.size());
    }

    /** The action bar's Save tapped while a drawn signature still stands over the page writes it into the file. */
    @Test
    public void theActionBarsSaveWritesASignatureStillOverThePage() throws Exception {
        File file = makePdf("sign-save.pdf", null, "");
        PDFPreviewActivity activity = signed(file);
        assertEquals(1, PDFPreviewMenusTest.saveAndWait(activity));
        int w = (int) PDRectangle.A4.getWidth();
        int h = (int) PDRectangle.A4.getHeight();
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new lib.editor.pdfeditor.ZjPDFCore(activity, file.getPath()).drawPage(page, 0, w, h, 0, 0, w, h, null);
        assertTrue(hasDarkPixel(Bitmap.createBitmap(page, w / 3, h / 2 - 20, w / 3, 40)));
    }

    /** On a page turned on its side (/Rotate 90) the signature lands in the middle of the page as shown. */
    @Test
    public void aSignatureOnATurnedPageLandsInTheMiddleOfThePageAsShown() throws Exception {
        File file = makePdf("sign-turned.pdf", null, "");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPage(0).setRotation(90);
            doc.save(file);
        }
        PDFPreviewActivity activity = open(file).get();
        File png = new File(activity.getCacheDir(), "ink.png");
        Bitmap ink = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        ink.eraseColor(Color.BLACK);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            ink.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.placeSignature(png.getPath());
        int w = (int) PDRectangle.A4.getHeight();
        int h = (int) PDRectangle.A4.getWidth();
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        activity.pdfCore.drawPage(page, 0, w, h, 0, 0, w, h, null);
        assertTrue(hasDarkPixel(Bitmap.createBitmap(page, w / 2 - 20, h / 2 - 10, 40, 20)));
    }

    static EditText findEdit(AlertDialog dialog) {
        return findEdit(dialog.getWindow().getDecorView());
    }

    static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
