package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import app.pdf.tasks.TimedTask;
import lib.editor.pdfeditor.Annotation;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.ZjPDFCore;

/** Editing a page's text and images from the viewer's edit mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewEditModeTest {

    /** A one-page PDF: two lines of text far apart and, with image set, a 100 x 50 picture at (300, 300). */
    static File makePdf(String name, boolean image) throws Exception {
        return onePagePdf(name, (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(60, 700);
            cs.showText("Hello world");
            cs.endText();
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(60, 150);
            cs.showText("Footer line");
            cs.endText();
            if (image) {
                Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                cs.drawImage(LosslessFactory.createFromImage(doc, bitmap), 300, 300, 100, 50);
            }
        });
    }

    /** What a test draws on its page. */
    interface PageContent {
        void draw(PDDocument doc, PDPageContentStream cs) throws java.io.IOException;
    }

    /** A one-page A4 PDF in the cache, its page drawn by content. */
    static File onePagePdf(String name, PageContent content) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                content.draw(doc, cs);
            }
            doc.save(file);
        }
        return file;
    }

    /** Lets the editor's queued tasks and the steps they post to the main thread run out. */
    static void drain(PDFPreviewActivity activity) throws Exception {
        for (int round = 0; round < 6; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            activity.pdfCore.notifyTask(new TimedTask() {
                @Override
                public int getPriority() {
                    return 0;
                }

                @Override
                public void run() {
                    done.countDown();
                }
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The viewer on file, its edit mode on and the editor's first tasks run out. */
    static PDFPreviewActivity openInEditMode(File file) throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.setEditMode(true);
        drain(activity);
        return activity;
    }

    /** A tap (or a drag by dx, dy view pixels) on the reader at a point of the page (page points). */
    static void touch(PDFPreviewActivity activity, PointF at, float dx, float dy) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        PointF off = page.getEditorOffset();
        float s = page.getEditorScale();
        float x = page.getLeft() + off.x + at.x * s;
        float y = page.getTop() + off.y + at.y * s;
        long t = SystemClock.uptimeMillis();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        drain(activity);
    }

    /** A press held still on the reader at a point of the page (page points). */
    static void longPress(PDFPreviewActivity activity, PointF at) throws Exception {
        press(activity, at, false);
    }

    /** A press held still at a point of the page, or, cancelled, one the system takes back at once (as a back swipe from the screen's edge). */
    static void press(PDFPreviewActivity activity, PointF at, boolean cancelled) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        PointF off = page.getEditorOffset();
        float s = page.getEditorScale();
        float x = page.getLeft() + off.x + at.x * s;
        float y = page.getTop() + off.y + at.y * s;
        long t = SystemClock.uptimeMillis();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (cancelled) {
            activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        if (!cancelled) {
            activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        }
        drain(activity);
    }

    static String textOf(File file) throws Exception {
        try (PDDocument doc = PDDocument.load(file)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** From the start, Edit runs PdfActionClickListener kind 22: the bars go (full screen) and the page's editor opens on its text. */
    @Test
    public void editFromTheStartRunsItsFirstCommitStepAndOpensTheEditor() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.fromStart(makePdf("start-edit.pdf", false));
        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drain(activity);
        assertTrue(activity.isFullScreen);
        assertEquals(android.view.View.GONE, activity.topBar.getVisibility());
        assertTrue(activity.editMode);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        assertFalse(editor.blockList.isEmpty());
    }

    /**
     * A text box's dialog as its activation opens it (TextEditActivator: the box tapped again while its text is edited;
     * the written page places no boxes, so the test puts one there): Clear (ClickDispatcher2 kind 12) empties it, and OK
     * (listeners2.ClickListener kind 12) writes what is typed on the page in the swatch's colour picked (PdfOptionClickListener kind 10).
     */
    @Test
    public void aTextBoxsClearEmptiesItAndItsOkWritesTheTextTyped() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.fromStart(makePdf("text-box.pdf", false));
        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        page.editCallback = new app.pdf.preview.EditToolbarCallback(activity);
        lib.zj.pdfeditor.TextEditActivator[] activator = new lib.zj.pdfeditor.TextEditActivator[1];
        lib.zj.text.PDFFreeTextEditView box = new lib.zj.text.PDFFreeTextEditView(activity, 3, "Old note", Color.BLACK, 14, () -> activator[0].activateEdit());
        activator[0] = new lib.zj.pdfeditor.TextEditActivator(page, box);
        page.freeTextViews.add(box);
        page.activeTextView = box;
        box.isEditing = true;
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        app.dialog2.ContentEditDialog dialog = activity.contentEditDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Old note", dialog.getBinding().editText.getText().toString());
        dialog.getBinding().clearContentImg.performClick();
        assertEquals("", dialog.getBinding().editText.getText().toString());

        dialog.getBinding().editText.setText("New note");
        dialog.getBinding().paintColor.getChildAt(2).performClick(); // the third swatch: red
        assertEquals(activity.textColors[2], dialog.getBinding().editText.getCurrentTextColor());
        dialog.getBinding().toolbarOkImg.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.pdfCore.getPageText(0).contains("New note"));
    }

    @Test
    public void textTypedIntoABlockAndDeletedIsInTheSavedPdf() throws Exception {
        File file = makePdf("edit-text.pdf", false);
        PDFPreviewActivity activity = openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        assertFalse(editor.blockList.isEmpty());
        RectF block = editor.blockList.get(0).getRect();

        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        assertEquals(EditMode.ADJUST_TEXT_BLOCK, editor.mode);
        // Inside the block, off its corner handles: the caret goes to the character there.
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        assertEquals(EditMode.EDIT_TEXT, editor.mode);

        activity.editorView.append("!?");
        drain(activity);
        int end = activity.editorView.getText().length();
        activity.editorView.getText().delete(end - 1, end);
        drain(activity);

        assertTrue(activity.saveDocument());
        String text = textOf(file);
        assertTrue(text, text.contains("!"));
        assertFalse(text, text.contains("?"));
        // The block was written again in place of its old text, not over it.
        assertEquals(text, 2, text.replace("!", "").split("Hello world", -1).length);
        assertTrue(text, text.contains("Footer line"));
    }

    /** Edit mode on the file, block {@code index} tapped twice (on its first line or its middle) and "!" typed. */
    static PDFPreviewActivity appendToBlock(File file, int index, boolean firstLine) throws Exception {
        PDFPreviewActivity activity = openInEditMode(file);
        RectF block = ((PDFPageView) activity.readerView.getDisplayedView()).editor.blockList.get(index).getRect();
        PointF at = new PointF(block.centerX(), firstLine ? block.top + 10 : block.centerY());
        touch(activity, at, 0, 0);
        touch(activity, at, 0, 0);
        activity.editorView.append("!");
        drain(activity);
        return activity;
    }

    /** The glyphs of a saved file, in the order it draws them. */
    static java.util.List<com.tom_roush.pdfbox.text.TextPosition> glyphsOf(File file) throws java.io.IOException {
        java.util.List<com.tom_roush.pdfbox.text.TextPosition> glyphs = new java.util.ArrayList<>();
        try (PDDocument doc = PDDocument.load(file)) {
            new PDFTextStripper() {
                @Override
                protected void processTextPosition(com.tom_roush.pdfbox.text.TextPosition text) {
                    glyphs.add(text);
                }
            }.getText(doc);
        }
        return glyphs;
    }

    @Test
    public void textTypedIntoARedInvisibleBlockIsWrittenInRedAndInvisible() throws Exception {
        File file = onePagePdf("edit-red.pdf", (doc, cs) -> {
            cs.beginText();
            cs.setNonStrokingColor(1f, 0f, 0f);
            cs.setRenderingMode(com.tom_roush.pdfbox.pdmodel.graphics.state.RenderingMode.NEITHER); // 3 Tr, a scan's OCR layer
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(60, 700);
            cs.showText("Hello world");
            cs.endText();
        });
        PDFPreviewActivity activity = appendToBlock(file, 0, false);

        assertTrue(activity.saveDocument());
        StringBuilder colours = new StringBuilder();
        try (PDDocument doc = PDDocument.load(file)) {
            new PDFTextStripper() {
                {
                    addOperator(new com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor());
                }

                @Override
                protected void processTextPosition(com.tom_roush.pdfbox.text.TextPosition text) {
                    try {
                        colours.append(text.getUnicode()).append(Integer.toHexString(getGraphicsState().getNonStrokingColor().toRGB()))
                                .append(getGraphicsState().getTextState().getRenderingMode().intValue());
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }.getText(doc);
        }
        assertTrue(colours.toString(), colours.toString().contains("!ff00003"));
    }

    @Test
    public void aBlockWhoseLinesComeByTStarIsWrittenAgainInPlaceOfItsOldText() throws Exception {
        File file = onePagePdf("edit-tstar.pdf", (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.setLeading(28);
            cs.newLineAtOffset(60, 700);
            cs.showText("Hello world");
            cs.newLine(); // T*, which pdfbox runs as a Td of its own
            cs.showText("Second line");
            cs.endText();
        });
        PDFPreviewActivity activity = appendToBlock(file, 0, true);

        assertTrue(activity.saveDocument());
        try (PDDocument doc = PDDocument.load(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSuppressDuplicateOverlappingText(false); // the old line, left under the new one, is read too
            String text = stripper.getText(doc);
            assertTrue(text, text.contains("!"));
            assertEquals(text, 2, text.split("Second line", -1).length);
        }
    }

    @Test
    public void aLineShownByTheQuoteOperatorKeepsTheNextLinesPlaceWhenEdited() throws Exception {
        File file = onePagePdf("edit-quote.pdf", (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.setLeading(60);
            cs.newLineAtOffset(60, 700);
            cs.showText("Hello world");
            cs.appendRawCommands("(Middle line) '\n(Footer line) '\n"); // ' moves to the next line (T*), then shows
            cs.endText();
        });
        PDFPreviewActivity activity = appendToBlock(file, 1, false);

        assertTrue(activity.saveDocument());
        float footerY = glyphsOf(file).stream().filter(t -> "F".equals(t.getUnicode())).findFirst().get().getY();
        assertEquals(842 - 580, footerY, 1f);
    }

    @Test
    public void textDrawnUnderAScalingCmAndTzIsWrittenAgainAtTheSizeAndWidthItShows() throws Exception {
        File file = onePagePdf("edit-cm.pdf", (doc, cs) -> {
            cs.appendRawCommands("q 0.5 0 0 0.5 0 0 cm\n"); // drawn at half size: 48 Tf shows 24pt text
            cs.beginText();
            cs.setHorizontalScaling(200); // 200 Tz: stretched to twice its width
            cs.setFont(PDType1Font.HELVETICA, 48);
            cs.newLineAtOffset(120, 1400);
            cs.showText("Hello world");
            cs.endText();
            cs.appendRawCommands("Q\n");
        });
        PDFPreviewActivity activity = appendToBlock(file, 0, false);

        assertTrue(activity.saveDocument());
        StringBuilder sizes = new StringBuilder();
        java.util.List<com.tom_roush.pdfbox.text.TextPosition> glyphs = glyphsOf(file);
        for (com.tom_roush.pdfbox.text.TextPosition text : glyphs) {
            sizes.append(text.getUnicode()).append(Math.round(text.getTextMatrix().getScalingFactorY()));
        }
        assertEquals("H24e24l24l24o24 24!24w24o24r24l24d24", sizes.toString());
        com.tom_roush.pdfbox.text.TextPosition last = glyphs.get(glyphs.size() - 1);
        assertEquals(PDType1Font.HELVETICA.getStringWidth("Hello !world") / 1000 * 24 * 2,
                last.getXDirAdj() + last.getWidthDirAdj() - glyphs.get(0).getXDirAdj(), 1f);
    }

    /** Words a form XObject draws are no block: typed into, they were drawn again over the form's own, left in place. */
    @Test
    public void textTypedOnWordsAFormXObjectDrawsLeavesThemDrawnOnce() throws Exception {
        File file = onePagePdf("edit-form.pdf", (doc, cs) -> {
            com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject form = new com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject(doc);
            form.setBBox(PDRectangle.A4);
            form.setResources(new com.tom_roush.pdfbox.pdmodel.PDResources());
            COSName font = form.getResources().add(PDType1Font.HELVETICA);
            try (java.io.OutputStream out = form.getContentStream().createOutputStream()) {
                out.write(("BT /" + font.getName() + " 24 Tf 60 700 Td (Inside form) Tj ET").getBytes());
            }
            cs.drawForm(form);
        });
        PDFPreviewActivity activity = openInEditMode(file);
        touch(activity, new PointF(100, 134), 0, 0);
        touch(activity, new PointF(100, 134), 0, 0);
        activity.editorView.append("!");
        drain(activity);

        activity.saveDocument();
        assertEquals(1, glyphsOf(file).stream().filter(t -> "I".equals(t.getUnicode())).count());
    }

    @Test
    public void aLigatureGlyphOfADifferencesEncodingAndADrawnTabAreWrittenAgainAsLettersAndASpace() throws Exception {
        File file = onePagePdf("edit-ligature.pdf", (doc, cs) -> {
            COSArray differences = new COSArray();
            differences.add(COSInteger.get(174));
            differences.add(COSName.getPDFName("fi")); // code 174 draws the fi ligature, as TeX's fonts do
            COSDictionary encoding = new COSDictionary();
            encoding.setItem(COSName.DIFFERENCES, differences);
            COSDictionary font = new COSDictionary();
            font.setItem(COSName.SUBTYPE, COSName.TYPE1);
            font.setItem(COSName.BASE_FONT, COSName.getPDFName("Helvetica"));
            font.setItem(COSName.ENCODING, encoding);
            cs.beginText();
            cs.setFont(new PDType1Font(font), 24);
            cs.newLineAtOffset(60, 700);
            cs.appendRawCommands("(A \\256ne day\\tout) Tj 0 -28.8 Td (\\tnow) Tj\n"); // and tabs drawn, as some writers of the standard fonts do
            cs.endText();
        });
        // searched, the tab is a space too, also where it begins a line
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertEquals(1, core.searchPage(0, "day out").length);
        assertEquals(2, core.searchPage(0, "out now").length);
        PDFPreviewActivity activity = appendToBlock(file, 0, false);

        assertTrue(activity.saveDocument());
        assertEquals("A fine day out\nnow", textOf(file).replace("!", "").trim());
    }

    @Test
    // Shorter, the page is 0.447 px a point and the 50 pt high image 22 px, under the editor's least size (5 x dp_5 = 25 px, BlockTransformer.resizeRect's last pass): a move grows it round its centre and the image lands 3 pt higher.
    @org.robolectric.annotation.Config(qualifiers = "h516dp")
    public void movedImageAndTextStandAtTheirNewPlacesAndUnsavedEditsLeaveTheFile() throws Exception {
        File file = makePdf("edit-image.pdf", true);
        ActivityController<PDFPreviewActivity> controller = PDFPreviewActivityTest.open(file);
        PDFPreviewActivity activity = controller.get();
        activity.setEditMode(true);
        drain(activity);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        assertEquals(1, editor.imageList.size());
        RectF image = new RectF(editor.imageList.get(0).getRect());
        RectF block = new RectF(editor.blockList.get(0).getRect());
        float scale = ((PDFPageView) activity.readerView.getDisplayedView()).getEditorScale();

        touch(activity, new PointF(image.centerX(), image.centerY()), 0, 0);
        assertEquals(EditMode.ADJUST_IMAGE, editor.mode);
        touch(activity, new PointF(image.centerX(), image.centerY()), 40 * scale, 20 * scale);
        // Picked again and dragged by its bottom right corner: it grows, keeping its shape.
        touch(activity, new PointF(image.centerX() + 40, image.centerY() + 20), 0, 0);
        touch(activity, new PointF(image.right + 40, image.bottom + 20), 50 * scale, 25 * scale);
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        assertEquals(EditMode.ADJUST_TEXT_BLOCK, editor.mode);
        touch(activity, new PointF(block.centerX(), block.centerY()), 50 * scale, 30 * scale);

        assertTrue(activity.saveDocument());
        ZjPDFCore reread = new ZjPDFCore(activity, file.getAbsolutePath());
        Annotation[] images = reread.editorGetImages(0);
        assertEquals(1, images.length);
        assertEquals(image.left + 40, images[0].left, 1f);
        assertEquals(image.top + 20, images[0].top, 1f);
        assertEquals(150, images[0].width(), 1f);
        assertEquals(75, images[0].height(), 1f);
        RectF moved = reread.editorGetBlockBox(0, 0);
        assertEquals("Hello world", reread.getPageText(0).trim().split("\n")[0].trim());
        assertEquals(block.left + 50, moved.left, 1f);
        assertEquals(block.top + 30, moved.top, 2f);
        reread.onDestroy();

        byte[] saved = Files.readAllBytes(file.toPath());
        touch(activity, new PointF(image.centerX() + 60, image.centerY() + 30), 0, 0);
        touch(activity, new PointF(image.centerX() + 60, image.centerY() + 30), 30 * scale, 0);
        activity.exitEditMode();
        controller.pause().stop().destroy();
        assertArrayEquals(saved, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aBlockDraggedByItsBottomRightCornerGrowsInPlace() throws Exception {
        PDFPreviewActivity activity = openInEditMode(makePdf("edit-corner.pdf", false));
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = new RectF(editor.blockList.get(0).getRect());
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        float scale = ((PDFPageView) activity.readerView.getDisplayedView()).getEditorScale();
        touch(activity, new PointF(block.right, block.bottom), 60 * scale, 0);
        RectF now = activity.pdfCore.editorGetBlockBox(0, 0);
        assertEquals(block.left, now.left, 1f);
        assertEquals(block.right + 60, now.right, 1f);
        // the one-line block is shorter than its corner handles: the top right one, taken first, moved it up
        assertEquals(block.top, now.top, 1f);
    }

    /** An image dragged by its left edge, another image's right edge 2 pt from its own: only the dragged edge moves (the snap took the edges left still). */
    @Test
    public void anImageDraggedByItsLeftEdgeKeepsItsRightEdge() throws Exception {
        PDFPreviewActivity activity = openInEditMode(onePagePdf("edit-image-edge.pdf", (doc, cs) -> {
            Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            cs.drawImage(LosslessFactory.createFromImage(doc, bitmap), 300, 300, 100, 50);
            cs.drawImage(LosslessFactory.createFromImage(doc, bitmap), 352, 100, 50, 50);
        }));
        RectF image = new RectF(upperImage(activity));
        float scale = ((PDFPageView) activity.readerView.getDisplayedView()).getEditorScale();
        touch(activity, new PointF(image.centerX(), image.centerY()), 0, 0);
        touch(activity, new PointF(image.left, image.centerY()), -30 * scale, 0);
        Annotation now = upperImage(activity);
        assertEquals(image.left - 30, now.left, 1f);
        assertEquals(image.right, now.right, 1f);
    }

    private static Annotation upperImage(PDFPreviewActivity activity) {
        return java.util.Arrays.stream(activity.pdfCore.editorGetImages(0)).filter(a -> a.top < 600).findFirst().get();
    }

    /** A pinch tried on a picked block, its first finger lifted first: the block jumped to the finger left down and was written there. */
    @Test
    public void aPickedBlockIsNotMovedToASecondFingerLeftDown() throws Exception {
        PDFPreviewActivity activity = openInEditMode(makePdf("edit-fingers.pdf", false));
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        RectF block = new RectF(page.editor.blockList.get(0).getRect());
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PointF off = page.getEditorOffset();
        float x = page.getLeft() + off.x + block.centerX() * page.getEditorScale();
        float y = page.getTop() + off.y + block.centerY() * page.getEditorScale();
        activity.readerView.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, y, 0, MotionEvent.ACTION_DOWN, x));
        activity.readerView.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, y, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, x + 100));
        activity.readerView.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, y, 20, MotionEvent.ACTION_POINTER_UP, x, x + 100));
        activity.readerView.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(1, y, 30, MotionEvent.ACTION_MOVE, x + 100));
        activity.readerView.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(1, y, 40, MotionEvent.ACTION_UP, x + 100));
        drain(activity);
        assertEquals(block.left, activity.pdfCore.editorGetBlockBox(0, 0).left, 1f);
    }

    @Test
    public void theTextToolbarsAlignmentGoesToTheBlockBeingEditedOnly() throws Exception {
        File file = makePdf("edit-align.pdf", false);
        PDFPreviewActivity activity = openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        // no block picked: nothing is aligned
        PDFPreviewActivity.applyAlignment(activity, ZjPDFCore.Alignment.ALIGN_RIGHT);
        drain(activity);
        assertEquals(1, activity.pdfCore.editorGetBlockAlignment(0, 0));
        RectF block = editor.blockList.get(0).getRect();
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewActivity.applyAlignment(activity, ZjPDFCore.Alignment.ALIGN_CENTER);
        drain(activity);
        assertEquals(2, activity.pdfCore.editorGetBlockAlignment(0, 0));
        assertEquals(2, editor.currentBlock.line);
        assertEquals(1, activity.pdfCore.editorGetBlockAlignment(0, 1));
    }

    @Test
    public void aCentredBlocksOtherLineStaysCentredWhenOneLineIsEdited() throws Exception {
        File file = onePagePdf("edit-centred.pdf", (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(200, 700);
            cs.showText("Annual report "); // a line ending in a drawn space, as word processors write
            cs.newLineAtOffset(45.35f, -28); // "2024" (53.4 wide) centred under its letters (144.1)
            cs.showText("2024");
            cs.endText();
        });
        PDFPreviewActivity activity = appendToBlock(file, 0, true);
        activity.editorView.append("\u0436\u0436\u0436\u0436"); // letters Helvetica lacks, written as '?' (13.3 wide)
        drain(activity);

        assertTrue(activity.saveDocument());
        float x = glyphsOf(file).stream().filter(t -> "2".equals(t.getUnicode())).findFirst().get().getX();
        // still centred under the edited line, "Annua!????l report", now 150.7 + 4 * 13.3 wide
        assertEquals(200 + (150.7f + 4 * 13.34f - 53.4f) / 2, x, 1f);
    }

    /** A page with one Helvetica 24 block of two lines 28 apart: "Hello world and more", then "Hi there". */
    static File twoLineBlockPdf(String name) throws Exception {
        return onePagePdf(name, (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(60, 700);
            cs.showText("Hello world and more");
            cs.newLineAtOffset(0, -28);
            cs.showText("Hi there");
            cs.endText();
        });
    }

    /** Edit mode on a block of two lines 28 apart, its caret put after its last letter. */
    static PDFPreviewActivity caretAtTheEndOfATwoLineBlock(String name) throws Exception {
        File file = twoLineBlockPdf(name);
        PDFPreviewActivity activity = openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = new RectF(editor.blockList.get(0).getRect());
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        // just past the last line's end ("Hi there", 84 wide), off the block's corner handles
        touch(activity, new PointF(block.left + 87, block.bottom - 12), 0, 0);
        assertEquals(EditMode.EDIT_TEXT, editor.mode);
        return activity;
    }

    /** The caret after an Enter typed at the end of a block stood at the block's first line, not on the new line. */
    @Test
    public void anEnterTypedAtTheBlocksEndPutsTheCaretOnTheNewLine() throws Exception {
        PDFPreviewActivity activity = caretAtTheEndOfATwoLineBlock("edit-enter.pdf");
        RectF block = activity.pdfCore.editorGetBlockBox(0, 0);
        activity.editorView.append("\n");
        drain(activity);
        // the third line, 28 under the second
        assertEquals(block.top + 2 * 28, ((PDFPageView) activity.readerView.getDisplayedView()).editor.editBox.top, 1f);
    }

    /** A tap on an empty line (two Enters typed) put the caret on the line after it, where what was typed then went. */
    @Test
    public void textTypedOnAnEmptyLineTappedGoesOnThatLine() throws Exception {
        PDFPreviewActivity activity = caretAtTheEndOfATwoLineBlock("edit-empty-line.pdf");
        RectF block = activity.pdfCore.editorGetBlockBox(0, 0);
        activity.editorView.append("\n\nZ");
        drain(activity);
        // the empty third line, tapped twice (the first tap picks the block)
        PointF emptyLine = new PointF(block.left + 60, block.top + 2 * 28 + 12);
        touch(activity, emptyLine, 0, 0);
        touch(activity, emptyLine, 0, 0);
        activity.editorView.append("X");
        drain(activity);
        assertEquals("Hello world and more\nHi there\nX\nZ", activity.pdfCore.editPage.currentBlock().text.toString());
    }

    /** A tap on another word of a block, the caret placed and nothing typed yet, took the block's handles up (its lines were known only after an edit). */
    @Test
    public void aTapOnAnotherWordBeforeAnythingIsTypedMovesTheCaretThere() throws Exception {
        PDFPreviewActivity activity = caretAtTheEndOfATwoLineBlock("edit-tap-word.pdf");
        RectF block = activity.pdfCore.editorGetBlockBox(0, 0);
        // the left half of the first line's "more"
        touch(activity, new PointF(block.left + PDType1Font.HELVETICA.getStringWidth("Hello world and ") / 1000 * 24 + 3, block.top + 12), 0, 0);
        activity.editorView.append("X");
        drain(activity);
        assertEquals("Hello world and Xmore\nHi there", activity.pdfCore.editPage.currentBlock().text.toString());
    }

    @Test
    public void textTypedOverAWordSelectedByALongPressReplacesItAlsoAfterAnAlignment() throws Exception {
        File file = makePdf("edit-align-word.pdf", false);
        PDFPreviewActivity activity = openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        // a press the system took back selected the word all the same, the long press left armed
        press(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()), true);
        assertEquals(EditMode.EDIT_TEXT, editor.mode);
        longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));
        assertEquals(EditMode.SELECT_TEXT, editor.mode);

        PDFPreviewActivity.applyAlignment(activity, ZjPDFCore.Alignment.ALIGN_CENTER);
        drain(activity);
        assertEquals(2, activity.pdfCore.editorGetBlockAlignment(0, 0));
        activity.editorView.append("Bye");
        drain(activity);

        assertTrue(activity.saveDocument());
        String text = textOf(file);
        assertTrue(text, text.contains("Bye world"));
        assertFalse(text, text.contains("Hello"));
    }

    /** Letters typed, a word selected, then the keyboard's word in the text box retyped (its letters sent as -1s, then the new ones): a -1 went into the block as a character and the editor's tasks stopped. */
    @Test
    public void aWordOfTheTextBoxRetypedOverASelectionReplacesIt() throws Exception {
        PDFPreviewActivity activity = caretAtTheEndOfATwoLineBlock("edit-retype.pdf");
        activity.editorView.append("ab");
        drain(activity);
        RectF block = activity.pdfCore.editorGetBlockBox(0, 0);
        longPress(activity, new PointF(block.left + 70, block.top + 28 + 12)); // "there"
        assertEquals(EditMode.SELECT_TEXT, ((PDFPageView) activity.readerView.getDisplayedView()).editor.mode);
        activity.editorView.getText().replace(0, 2, "abc");
        drain(activity);
        assertEquals("Hello world and more\nHi abc", activity.pdfCore.editPage.currentBlock().text.toString());
    }

    /** Reflow on, off, text typed in edit mode, reflow on again: the reflowed page has the typed text. */
    @Test
    public void reflowOnAgainAfterAnEditShowsTheEditedText() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(makePdf("edit-reflow.pdf", false)).get();
        activity.setReflowMode(true);
        assertTrue(reflowedText(activity).startsWith("Hello world"));
        activity.setReflowMode(false);
        activity.setEditMode(true);
        drain(activity);
        RectF block = ((PDFPageView) activity.readerView.getDisplayedView()).editor.blockList.get(0).getRect();
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        activity.editorView.append("!");
        drain(activity);
        activity.exitEditMode();
        activity.setReflowMode(true);
        assertTrue(reflowedText(activity), reflowedText(activity).contains("!"));
    }

    /** The text of the reflowed page on show, once it is drawn. */
    static String reflowedText(PDFPreviewActivity activity) throws Exception {
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        long end = System.currentTimeMillis() + 10000;
        while (page.reflowPage == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.reflowRenderer.reflowCache.get(0).text;
    }

    @Test
    public void closingEditModeWhileTypingPutsTheKeyboardAwayAndEmptiesTheTextBox() throws Exception {
        File file = makePdf("edit-close.pdf", false);
        PDFPreviewActivity activity = openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        assertEquals(EditMode.EDIT_TEXT, editor.mode);
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(activity.editorView.enabled);

        activity.editCloseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(activity.editorView.enabled);
    }

    @Test
    public void editModeStillWorksInAViewerLeftUnderASecondViewerThatEdited() throws Exception {
        PDFPreviewActivity first = openInEditMode(makePdf("edit-first.pdf", false));
        first.exitEditMode();
        ActivityController<PDFPreviewActivity> second = PDFPreviewActivityTest.open(makePdf("edit-second.pdf", false));
        second.get().setEditMode(true);
        drain(second.get());
        second.pause().stop().destroy();

        // Back on the first viewer: its editor's tasks run again (the second's runner had the one thread).
        first.setEditMode(true);
        drain(first);
        assertEquals(2, ((PDFPageView) first.readerView.getDisplayedView()).editor.blockList.size());
    }
}
