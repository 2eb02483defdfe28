/*
 * Tests that drive edit mode through simulated touches, apply styles to a long-pressed word, and
 * then check three things: the editor's selection state, the style row as drawn, and the glyphs in
 * the saved file. Each test gets its page editor from the displayed PDFPageView. It touches the
 * first block, long-presses a point inside it and checks that the editor is in SELECT_TEXT before
 * any style is applied. PDFPreviewEditModeTest.drain is called after each step, so posted work has
 * landed before anything is asserted.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.TextPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewSelectStyleTest {

    /** A word selected by a long press and made bold: the core's new selection style (app.callbacks2.TaskRunnable kind 5, posted by PdfActivity.selectAndRelocate) reaches the editor and the screen. */
    @Test
    public void aSelectedWordMadeBoldHandsTheCoresNewStyleToTheScreen() throws Exception {
        // The word point is 15% of the block's width in from its left edge, on the vertical
        // centre. So it lands on the first word and stays clear of the block's edges.
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.makePdf("kind5-bold.pdf", false));
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        PointF word = new PointF(block.left + block.width() * 0.15f, block.centerY());
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, word);
        assertEquals(EditMode.SELECT_TEXT, editor.mode);
        // The instance is kept so the test can later prove that the bold step replaced the
        // selection info rather than changing it in place.
        ZjPDFCore.SelectInfo before = editor.selectInfo;

        activity.readerView.toggleBold();
        PDFPreviewEditModeTest.drain(activity);

        // A new object with bold set shows that the style came back from the core as a fresh
        // SelectInfo. assertSame then shows that the activity holds that same instance, not a
        // copy.
        assertNotSame(before, editor.selectInfo);
        assertTrue(editor.selectInfo.bold);
        assertSame(editor.selectInfo, activity.selectInfo);
    }

    /** From the start, Edit > a word selected: the style row shows Bold and Italic as words, as its alignments (screenshot: target/style-row.png). */
    @Test
    public void theStyleRowsBoldAndItalicShowTheirWords() throws Exception {
        // Opened the way the app first opens the viewer. The Edit click that follows needs the
        // one-second main-looper idle before the page's editor exists.
        PDFPreviewActivity activity = PDFPreviewActivityTest.fromStart(PDFPreviewEditModeTest.twoLineBlockPdf("style-words.pdf"));
        activity.findViewById(R.id.pdf_viewer_edit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PDFPreviewEditModeTest.drain(activity);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = new RectF(editor.blockList.get(0).getRect());
        // These offsets put the point 40 to the right of and 12 below the block's top-left corner,
        // on its first line.
        PointF hello = new PointF(block.left + 40, block.top + 12);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, hello, 0, 0);
        PDFPreviewEditModeTest.longPress(activity, hello);
        // fontLayout shows only once the long press has selected text, so the style row can be
        // read after this check.
        assertEquals(android.view.View.VISIBLE, activity.fontLayout.getVisibility());

        android.widget.ImageView bold = activity.findViewById(R.id.pdf_viewer_style_bold);
        android.widget.TextView italic = activity.findViewById(R.id.pdf_viewer_style_italic);
        android.widget.TextView left = activity.findViewById(R.id.pdf_viewer_style_align_left);
        // Bold is an ImageView, so its word is checked through the content description. Italic is
        // a TextView, so its word is checked through its text.
        assertEquals("Bold", bold.getContentDescription().toString());
        assertEquals("Italic", italic.getText().toString());
        View row = (View) bold.getParent();
        // The row must already be laid out. A zero width or height makes createBitmap throw before
        // anything is drawn.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(shot));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory does not exist there.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/style-row.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Bold's word is as wide as the word in the alignments' paint, and drawn: light pixels where it stands
        android.graphics.Bitmap word = ((android.graphics.drawable.BitmapDrawable) bold.getDrawable()).getBitmap();
        // Bold's bitmap must be exactly as wide as "Bold" measured in the left-align button's
        // paint, rounded up. For example, a measure of 31.2 gives a bitmap 32 pixels wide; the
        // delta of 0 allows no difference.
        assertEquals(Math.ceil(left.getPaint().measureText("Bold")), word.getWidth(), 0);
        for (View each : new View[]{bold, italic, left}) {
            // getLeft and getTop are relative to each view's parent. The crop lands on a button
            // only while bold, italic and left all sit directly in the captured row.
            assertTrue(hasLightPixel(android.graphics.Bitmap.createBitmap(shot, each.getLeft(), each.getTop(), each.getWidth(), each.getHeight())));
        }
    }

    /**
     * Scans row by row and returns at the first pixel whose red channel is above 200. A bitmap
     * with no such pixel, or with no pixels at all, gives false.
     */
    private static boolean hasLightPixel(android.graphics.Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (android.graphics.Color.red(bitmap.getPixel(x, y)) > 200) return true;
            }
        }
        return false;
    }

    /** Edit > a word selected > the style row's Bold, then Centre, then Save: the block is written in Helvetica Bold, its shorter line centred under the longer. */
    @Test
    public void boldThenCentreThenSaveWritesTheBlockBoldAndCentred() throws Exception {
        File file = PDFPreviewEditModeTest.twoLineBlockPdf("bold-centre.pdf");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_edit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // full screen: the page is laid out again, with its editor
        PDFPreviewEditModeTest.drain(activity);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = new RectF(editor.blockList.get(0).getRect());
        // Still on the first line, like the point in the style-row test.
        PointF hello = new PointF(block.left + 40, block.top + 12); // off the block's corner handles
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, hello, 0, 0);
        PDFPreviewEditModeTest.longPress(activity, hello);
        assertEquals(EditMode.SELECT_TEXT, editor.mode);

        activity.findViewById(R.id.pdf_viewer_style_bold).performClick();
        PDFPreviewEditModeTest.drain(activity);
        activity.findViewById(R.id.pdf_viewer_style_align_center).performClick();
        PDFPreviewEditModeTest.drain(activity);
        // Registers 1000 blocks total, free and available for the data directory, so StatFs reads
        // of it under Robolectric report room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // saveAndWait must return 1 for the save to count as written, before the file is read
        // back.
        assertEquals(1, PDFPreviewMenusTest.saveAndWait(activity));

        List<TextPosition> glyphs = PDFPreviewEditModeTest.glyphsOf(file);
        // The font's name is passed as the failure message, so a failing run shows which face was
        // written.
        assertTrue(glyphs.get(0).getFont().getName(), glyphs.get(0).getFont().getName().contains("Bold"));
        // Widths are in font units per 1000, scaled by a font size of 24. wide and narrow are the
        // rendered widths of the block's two lines in the bold face.
        float wide = PDType1Font.HELVETICA_BOLD.getStringWidth("Hello world and more") * 24 / 1000;
        float narrow = PDType1Font.HELVETICA_BOLD.getStringWidth("Hi there") * 24 / 1000;
        TextPosition second = glyphs.stream().filter(t -> "i".equals(t.getUnicode())).findFirst().get();
        // After centring, the short line starts at 60 + (wide - narrow) / 2, taking 60 as the
        // lines' left edge, and its "i" follows one bold "H". For example, if wide were 200 and
        // narrow 100, the line would start at 110, and "i" would sit at 110 plus the H's width.
        // The check allows a 1-point tolerance.
        assertEquals(60 + (wide - narrow) / 2 + PDType1Font.HELVETICA_BOLD.getStringWidth("H") * 24 / 1000, second.getX(), 1f);
    }
}
