/*
 * Tests for two ways into edit mode and for its style steps. The tools bar's text editor button
 * switches the viewer into edit mode and the close button switches it back, toggling the bar's
 * visibility each time. Bold and italic change nothing while only a block is picked. Once a word
 * is selected they rewrite its block in the new face. The saved file is read back with PDFBox's
 * text stripper, checking font names and glyph extents against what the editor reported.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The viewer's tools bar (edit mode's way in) and the bold and italic steps of edit mode's text listeners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewToolsBarTest {

    @Test
    public void toolsBarTextEditorOpensEditModeAndCloseBringsTheBarBack() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("tools-bar.pdf", false);
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        // The bar starts visible, so the GONE check after the click shows that entering edit mode
        // hid it.
        assertEquals(View.VISIBLE, activity.toolbarView.getVisibility());

        activity.findViewById(R.id.pdf_viewer_tool_text_editor).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.editMode);
        assertEquals(View.GONE, activity.toolbarView.getVisibility());
        // The tip is a toast with a custom view, so its text is read from that view's tv TextView,
        // not from the toast's own text.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.text_editor), tip.getText().toString());

        activity.findViewById(R.id.pdf_viewer_edit_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing edit mode both clears the flag and shows the bar again. The test checks each
        // separately.
        assertTrue(!activity.editMode);
        assertEquals(View.VISIBLE, activity.toolbarView.getVisibility());
    }

    @Test
    public void boldAndItalicOnASelectedWordWriteItsBlockInTheirFaceOnlyWithASelection() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("tools-bold.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        // A block picked, no text selected: nothing changes.
        activity.readerView.toggleBold();
        PDFPreviewEditModeTest.drain(activity);
        // With one touch the block is picked but no text is selected, so toggleBold has no
        // selection to act on and the core still reports bold as false.
        assertEquals(false, activity.pdfCore.editorGetSelectInfo().bold);

        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        // The touch just before this returns to the block, so the long press selects the word at
        // 15% of the block's width.
        PDFPreviewEditModeTest.longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));
        assertEquals(EditMode.SELECT_TEXT, editor.mode);
        activity.readerView.toggleBold();
        PDFPreviewEditModeTest.drain(activity);
        activity.readerView.toggleItalic();
        PDFPreviewEditModeTest.drain(activity);
        // saveDocument is called directly and must return true, so the file has been written
        // before PDFBox opens it.
        assertTrue(activity.saveDocument());

        List<String> fonts = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(file)) {
            new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    // Each string the stripper emits is recorded as "trimmed text:font of its
                    // first glyph". Bold plus italic on Helvetica is expected to read back as
                    // Helvetica-BoldOblique.
                    fonts.add(text.trim() + ":" + positions.get(0).getFont().getName());
                }
            }.getText(doc);
        }
        assertTrue(fonts.toString(), fonts.contains("Hello world:Helvetica-BoldOblique"));
        // The footer keeps plain Helvetica, which shows that only the selected word's block was
        // rewritten.
        assertTrue(fonts.toString(), fonts.contains("Footer line:Helvetica"));
    }

    /** A block made bold is laid out in the bold face's widths: its box holds the text as written. */
    @Test
    public void aBoldBlocksBoxHoldsItsBoldText() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("tools-bold-box.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);
        RectF block = ((PDFPageView) activity.readerView.getDisplayedView()).editor.blockList.get(0).getRect();
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));
        activity.readerView.toggleBold();
        PDFPreviewEditModeTest.drain(activity);
        // The box is taken from the core after the bold step and before the save, so it reflects
        // the bold layout that the save writes.
        RectF box = activity.pdfCore.editorGetBlockBox(0, 0);
        assertTrue(activity.saveDocument());

        float[] right = {0};
        try (PDDocument doc = PDDocument.load(file)) {
            new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    TextPosition last = positions.get(positions.size() - 1);
                    // The right edge of the "Hello" line is its last glyph's x plus its width,
                    // both in the stripper's direction-adjusted coordinates.
                    if (text.startsWith("Hello")) right[0] = last.getXDirAdj() + last.getWidthDirAdj();
                }
            }.getText(doc);
        }
        // right[0] stays 0 if no line starts with "Hello", so the first part fails when the line
        // is missing. The 1-point slack allows for rounding between the box and the read-back
        // glyphs.
        assertTrue(right[0] + " > " + box.right, right[0] > 0 && right[0] <= box.right + 1);
    }
}
