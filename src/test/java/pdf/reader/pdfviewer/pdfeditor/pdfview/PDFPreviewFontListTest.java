package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.font3.DownloadError;
import app.font3.FontDownloadState;
import app.font3.FontEntry;
import app.font3.FontFailure;
import app.font3.FontInnerInfo;
import app.font3.FontItemType;
import app.font3.FontManager;
import app.font3.FontSelection;
import app.font3.S3FontInfo;
import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import app.search.FontPreviewViewModelTest;
import app.ui.holders.StatusViewHolder;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.ZjPDFCore;

/** Text selected in edit mode shows the style panel's font row, whose list (FontListAdapter) is filled for the selection's font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewFontListTest {

    /** The font list is the process's (FontManager): other screens' tests may have filled it. */
    @Before
    @After
    public void clearFonts() {
        FontManager.INSTANCE.getFontList().clear();
        FontManager.INSTANCE.getFontCacheLazy().getValue().clear();
    }

    /** Opens the file in edit mode and selects a word of its first block: the font panel shows. */
    private static PDFPreviewActivity selectAWord(String name) throws Exception {
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.makePdf(name, false));
        assertEquals(View.GONE, activity.fontLayout.getVisibility());
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));
        PDFPreviewEditModeTest.drain(activity);
        assertEquals(EditMode.SELECT_TEXT, editor.mode);
        assertEquals(View.VISIBLE, activity.fontLayout.getVisibility());
        return activity;
    }

    /** The list's row at position, the list laid out. */
    private static StatusViewHolder rowAt(PDFPreviewActivity activity, int position) {
        RecyclerView list = activity.fontRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return (StatusViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the list's row at position (the choose-font rows' click is DownloadStateHandler kind 1). */
    private static void tapRow(PDFPreviewActivity activity, int position) {
        rowAt(activity, position).itemView.performClick();
    }

    /** The panel lists the editor's fonts (PDFPreviewViewModel.loadFonts); a font not downloaded starts its download when tapped,
     * which fails as offline (no network here; the server's address is hidden), and its row shows the failure. */
    @Test
    public void selectedTextListsTheFontsAndATapStartsADownloadThatFailsOffline() throws Exception {
        PDFPreviewActivity activity = selectAWord("font-list.pdf");
        assertSame(activity.fontAdapter, activity.fontRecyclerView.getAdapter());
        List<FontSelection> rows = activity.fontAdapter.getCurrentList();
        assertEquals(FontItemType.CHOOSE_HEADER, rows.get(0).getSource());
        assertEquals(17, rows.size());
        List<String> names = new ArrayList<>();
        for (FontSelection row : rows.subList(1, rows.size())) {
            assertEquals(FontItemType.CHOOSE_FONT, row.getSource());
            assertEquals(FontDownloadState.NOT_DOWNLOADED, row.getEntry().getState());
            names.add(activity.getString(row.getEntry().getInfo().getDisplayNameRes()));
        }
        assertTrue(names.contains("Arimo") && names.contains("Roboto") && names.contains("Noto Sans JP"));

        tapRow(activity, 1);
        FontEntry tapped = rows.get(1).getEntry();
        FontPreviewViewModelTest.idleUntil(() -> activity.fontViewModel().getDownloadError().getValue() != null
                && FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());
        FontFailure failure = activity.fontViewModel().getDownloadError().getValue();
        assertSame(tapped, failure.getFont());
        assertEquals(DownloadError.CONNECTION, failure.getErrorType());
        assertEquals(FontDownloadState.ERROR, activity.fontAdapter.getCurrentList().get(1).getEntry().getState());
        // the manager's entry keeps the failure: the row shows it once bound again (the list's diff sees no change, as the
        // row's own entry changed in place), and the next editor's panel lists it failed
        List<FontEntry> listed = FontManager.INSTANCE.getFontList();
        assertEquals(FontDownloadState.ERROR, listed.get(listed.indexOf(tapped)).getState());
    }

    /** A downloaded font tapped in the panel goes to the selected text: the editor's font step (EditAction.CHANGE_FONT) runs
     * on the selection and the core's new selection style comes back to the screen. */
    @Test
    public void aDownloadedFontTappedGoesToTheSelectedText() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "font-pick");
        File installed = new File(dir, "lato");
        assertTrue(installed.mkdirs() || installed.isDirectory());
        FontEntry lato = new FontEntry(new S3FontInfo("Lato", new FontInnerInfo("Lato-Regular", null, null, null), 0, 0,
                "L", "lato.zip", "lato/", "Lato-Regular.ttf", null, null, null));
        lato.setRegularFontName(installed.getPath());
        lato.setPath(new File(dir, "none").getPath());
        FontManager.INSTANCE.getFontList().add(lato); // a font installed earlier: loadFonts lists the manager's fonts
        PDFPreviewActivity activity = selectAWord("font-pick.pdf");
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        assertEquals(2, activity.fontAdapter.getCurrentList().size());

        tapRow(activity, 1); // its files are there: the download step finds it installed
        FontPreviewViewModelTest.idleUntil(() -> lato.getState() == FontDownloadState.DOWNLOADED);
        assertEquals(FontDownloadState.DOWNLOADED, lato.getState());

        ZjPDFCore.SelectInfo before = editor.selectInfo;
        int actions = activity.pdfCore.editorActions;
        tapRow(activity, 1);
        assertEquals("Lato-Regular", before.name);
        PDFPreviewEditModeTest.drain(activity);
        assertEquals(actions + 1, activity.pdfCore.editorActions);
        assertNotSame(before, editor.selectInfo);
        assertSame(editor.selectInfo, activity.selectInfo);
    }
}
