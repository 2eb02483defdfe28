/*
 * Fills the FontManager singleton's list with one downloaded and one not-downloaded font, submits
 * the document's font and its style fonts, and checks the rows of the adapter's current list. The
 * expected layout is a recent header, the downloaded style font, a choose header, then every font
 * in list order. The list is shared across tests, so it is emptied after each one.
 */
package app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.font3.FontDownloadState;
import app.font3.FontEntry;
import app.font3.FontInnerInfo;
import app.font3.FontItemType;
import app.font3.FontManager;
import app.font3.FontSelection;
import app.font3.S3FontInfo;
import app.search.FontPreviewViewModel;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FontListAdapterTest {

    /**
     * Builds an entry whose fields are all derived from the name; only the name and the download
     * state matter to these assertions.
     */
    private static FontEntry font(String name, FontDownloadState state) {
        FontEntry entry = new FontEntry(new S3FontInfo(name, new FontInnerInfo(name, null, null, null), 0, 0,
                name.substring(0, 1), name + ".zip", "", name, null, null, null));
        entry.setState(state);
        return entry;
    }

    /**
     * FontManager.INSTANCE is one object for the whole run, so fonts added here would otherwise
     * leak into other tests.
     */
    @After
    public void clear() {
        FontManager.INSTANCE.getFontList().clear();
    }

    /**
     * The list heads with a recent section when a style's font is downloaded (that row bold-flagged),
     * then the choose section with every font; the document's font is the one marked chosen.
     */
    @Test
    public void listsRecentDownloadedFontThenEveryFontAndMarksTheDocumentsFont() {
        List<FontEntry> fonts = FontManager.INSTANCE.getFontList();
        fonts.add(font("Alpha", FontDownloadState.DOWNLOADED));
        fonts.add(font("Beta", FontDownloadState.NOT_DOWNLOADED));
        // The Kotlin callback must return Unit, so the lambda returns Unit.INSTANCE.
        FontListAdapter adapter = new FontListAdapter(new FontPreviewViewModel(), () -> Unit.INSTANCE);

        ArrayList<String> styles = new ArrayList<>();
        styles.add("Alpha");
        styles.add("Beta");
        // "Beta" is the document's font; both fonts are passed as style fonts, but only Alpha is
        // downloaded.
        adapter.submitFonts("Beta", styles);

        List<FontSelection> rows = adapter.getCurrentList();
        // 5 rows: recent header, Alpha as recent, choose header, then Alpha and Beta, so Beta sits
        // at index 4.
        assertEquals(5, rows.size());
        assertEquals(FontItemType.RECENT_HEADER, rows.get(0).getSource());
        assertEquals(FontItemType.RECENT_FONT, rows.get(1).getSource());
        assertEquals("Alpha", rows.get(1).getEntry().getInfo().getFontName());
        assertTrue(rows.get(1).getEntry().getBoldFlag());
        assertEquals(FontItemType.CHOOSE_HEADER, rows.get(2).getSource());
        assertEquals("Beta", rows.get(4).getEntry().getInfo().getFontName());
        // On row 4, the mark for the document's font is read through getItalicFlag.
        assertTrue(rows.get(4).getEntry().getItalicFlag());
    }
}
