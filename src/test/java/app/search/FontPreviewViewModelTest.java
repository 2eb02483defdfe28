/*
 * Drives FontPreviewViewModel.download against FontManager's shared font list and cache in a test
 * with no network, so a download ends in a connection error unless the font is already installed.
 * Results arrive through LiveData once the downloads' coroutines post to the main looper, which
 * idleUntil keeps running. The clear hook empties FontManager's list and cache after each test,
 * since both are shared across tests.
 */
package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.font3.DownloadError;
import app.font3.FontDownloadState;
import app.font3.FontEntry;
import app.font3.FontFailure;
import app.font3.FontInnerInfo;
import app.font3.FontManager;
import app.font3.S3FontInfo;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewViewModelTest {

    /**
     * Every font folder of these tests lives under one folder in the app cache.
     */
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fonts-test");

    /**
     * installDir goes in through setRegularFontName and zipDir through setPath; only the installed
     * case makes installDir exist, which is enough for download to report that font done.
     */
    private static FontEntry font(String name, File installDir, File zipDir) {
        FontEntry entry = new FontEntry(new S3FontInfo(name, new FontInnerInfo(name, null, null, null), 0, 0,
                name.substring(0, 1), name + ".zip", zipDir.getPath(), name, null, null, null));
        entry.setRegularFontName(installDir.getPath());
        entry.setPath(zipDir.getPath());
        return entry;
    }

    /** Runs the main looper until done (the downloads' coroutines hand their results to it), at most 15 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, so a stuck download lets the asserts fail after about
        // 15 s instead of hanging; the last idle runs anything posted during the final round.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void clear() {
        // getValue forces the lazy cache into being so it can be emptied.
        FontManager.INSTANCE.getFontList().clear();
        FontManager.INSTANCE.getFontCacheLazy().getValue().clear();
    }

    @Test
    public void downloadWithoutANetworkIsReportedAsAConnectionErrorAndWritesNothing() throws Exception {
        FontPreviewViewModel model = new FontPreviewViewModel();
        File zipDir = new File(dir, "dl");
        FontEntry entry = font("Lato", new File(dir, "lato"), zipDir);
        FontManager.INSTANCE.getFontList().add(entry);

        model.download(entry);
        // download marks the entry DOWNLOADING at once, before any background work runs.
        assertEquals(FontDownloadState.DOWNLOADING, entry.getState());
        model.download(entry); // a second tap while it runs starts nothing
        // Waiting for both the error and an empty cache covers the download's cleanup as well as
        // its report.
        idleUntil(() -> model.getDownloadError().getValue() != null
                && FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());

        // FontFailure is compared by value; assertSame then checks that the failure holds the very
        // same entry.
        assertEquals(new FontFailure(entry, DownloadError.CONNECTION), model.getDownloadError().getValue());
        assertSame(entry, model.getDownloadError().getValue().getFont());
        assertEquals(FontDownloadState.ERROR, entry.getState());
        // No folder is left behind for the zip.
        assertFalse(zipDir.exists());
        assertTrue(FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());
    }

    @Test
    public void anInstalledFontIsReportedDoneAndListedByName() throws Exception {
        FontPreviewViewModel model = new FontPreviewViewModel();
        File installDir = new File(dir, "roboto");
        // mkdirs returns false when the folder is left from an earlier run, so isDirectory covers
        // that case.
        assertTrue(installDir.mkdirs() || installDir.isDirectory());
        FontEntry entry = font("Roboto", installDir, new File(dir, "none"));
        FontEntry other = font("Arvo", new File(dir, "arvo"), new File(dir, "none2"));
        List<FontEntry> list = FontManager.INSTANCE.getFontList();
        list.add(entry);
        list.add(other);

        model.download(entry);
        // updatedFont is set to this entry and the entry is marked DOWNLOADED, with nothing
        // fetched.
        idleUntil(() -> model.getUpdatedFont().getValue() == entry && entry.getState() == FontDownloadState.DOWNLOADED);
        assertEquals(FontDownloadState.DOWNLOADED, entry.getState());
        assertTrue(FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());

        // Only downloaded fonts give names (the one just done among them), each non-empty style name in order.
        entry.setRegularFontName("Roboto-Regular");
        entry.setBoldFontName("Roboto-Bold");
        other.setRegularFontName("Arvo-Regular");
        assertArrayEquals(new String[] {"Roboto-Regular", "Roboto-Bold"}, FontManager.INSTANCE.getFontNames());
    }

    @Test
    public void aDownloadLeftByItsClosedListEndsAndTheFontDownloadsAgain() throws Exception {
        // A ViewModelStore owns this model so that store.clear clears it, as a closing screen
        // would.
        ViewModelStore store = new ViewModelStore();
        FontPreviewViewModel model = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(FontPreviewViewModel.class);
        FontEntry entry = font("Lora", new File(dir, "lora"), new File(dir, "dl3"));
        FontManager.INSTANCE.getFontList().add(entry);

        model.download(entry);
        store.clear(); // the list's screen closes while the font downloads
        // the job goes on (DispatchDownloadError hands a closed list's result to FontManager.fontScope) and ends
        idleUntil(() -> entry.getState() == FontDownloadState.ERROR
                && FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());
        // ERROR on the entry shows the job ran to its end after its model was cleared.
        assertEquals(FontDownloadState.ERROR, entry.getState());
        assertTrue(FontManager.INSTANCE.getFontCacheLazy().getValue().isEmpty());

        // the list opened again: the same font downloads again
        FontPreviewViewModel next = new FontPreviewViewModel();
        // A second download is ignored while one runs, as the first test shows, so this new error
        // proves the earlier job left the entry free to download again.
        next.download(entry);
        idleUntil(() -> next.getDownloadError().getValue() != null);
        assertEquals(new FontFailure(entry, DownloadError.CONNECTION), next.getDownloadError().getValue());
    }
}
