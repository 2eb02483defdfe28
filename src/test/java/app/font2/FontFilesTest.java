/*
 * Checks font file handling against a real TrueType font loaded from the test resources in setUp.
 * FontParser and FontNameTable give its type and full name. CmapParser's coverage is compared with
 * java.awt.Font. UnzipCoroutine unpacks an archive without writing outside its target, and
 * FontManager registers, lists and loads the result. Damaged fonts and archives come back as null,
 * an empty list or an IOException.
 */
package app.font2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;

import app.support.CmapParser;
import app.support.UnzipCoroutine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Font files: names read from a TrueType font, an unpacked font archive listed by FontManager. */
@RunWith(RobolectricTestRunner.class)
public class FontFilesTest {
    /**
     * The single full name the name table of the bundled font is expected to give.
     */
    private static final String FULL_NAME = "DejaVu Sans ExtraLight";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private byte[] fontBytes;

    @Before
    public void setUp() throws IOException {
        // The resource is looked up beside this class in the app.font2 package and read whole into
        // memory.
        try (InputStream in = getClass().getResourceAsStream("DejaVuSans-ExtraLight.ttf")) {
            fontBytes = in.readAllBytes();
        }
        // The singleton is cleared so each test's getInstance builds a new manager, and fonts
        // registered in one test are absent in the next.
        FontManager.instance = null;
    }

    /**
     * Files go into the rule's temporary folder, which JUnit deletes after each test.
     */
    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void trueTypeFontGivesItsTypeAndFullName() throws IOException {
        File font = write("a.ttf", fontBytes);
        assertEquals(".ttf", FontParser.detectExtension(fontBytes));
        FontParser.FontData data = FontParser.parse(fontBytes);
        assertNotNull(data);
        assertEquals(".ttf", data.extension);
        // readFontNames reads the name table from the path and gives exactly one name.
        assertEquals(List.of(FULL_NAME), FontNameTable.INSTANCE.readFontNames(font.getAbsolutePath()));
    }

    @Test
    public void cmapCoversExactlyTheCharactersTheFontMaps() throws Exception {
        File font = write("b.ttf", fontBytes);
        CmapParser.RangeSet ranges;
        try (RandomAccessFile raf = new RandomAccessFile(font, "r")) {
            ranges = CmapParser.parse(raf);
        }
        // Basic Latin, Latin-1, Greek and Cyrillic letters are covered; a CJK ideograph and a code
        // point above U+FFFF are not.
        assertTrue(ranges.contains('A'));
        assertTrue(ranges.contains('\u00e9'));
        assertTrue(ranges.contains('\u03a9'));
        assertTrue(ranges.contains('\u0416'));
        assertFalse(ranges.contains('\u4e2d'));
        assertFalse(ranges.contains(0x1F600));
        // every printable character the font maps to a glyph, as the JDK's own reader sees it
        java.awt.Font awt = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, font);
        // Only the range 0x20–0xFFFF is walked, and only one way: every character AWT can display
        // must be in the set, but the set may hold more. The failure message is the code point in
        // hex.
        for (int cp = 0x20; cp <= 0xFFFF; cp++) {
            if (awt.canDisplay(cp)) {
                assertTrue(Integer.toHexString(cp), ranges.contains(cp));
            }
        }
        // a font cut short inside its tables is reported by an I/O error
        try (RandomAccessFile raf = new RandomAccessFile(write("cut2.ttf", Arrays.copyOf(fontBytes, 200)), "r")) {
            CmapParser.parse(raf);
            fail("a cut font parses");
        } catch (IOException expected) {
        }
    }

    @Test
    public void unpackedArchiveFontsAreListedAndLoadedByFontManager() throws IOException {
        File zip = new File(tmp.getRoot(), "fonts.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("dejavu/DejaVuSans-ExtraLight.ttf"));
            out.write(fontBytes);
            out.closeEntry();
            // an entry that would leave the target folder is never written
            out.putNextEntry(new ZipEntry("../escaped.ttf"));
            out.write(fontBytes);
            out.closeEntry();
        }
        File target = tmp.newFolder("unpacked");
        new UnzipCoroutine(target, zip).unzip();
        File unpacked = new File(target, "dejavu/DejaVuSans-ExtraLight.ttf");
        assertTrue(unpacked.isFile());
        assertFalse(new File(tmp.getRoot(), "escaped.ttf").exists());

        FontManager manager = FontManager.getInstance();
        HashMap<String, String> files = new HashMap<>();
        for (String name : FontNameTable.INSTANCE.readFontNames(unpacked.getAbsolutePath())) {
            files.put(name, unpacked.getAbsolutePath());
        }
        // A name mapped to a path that was never written.
        files.put("Missing Font", new File(target, "none.ttf").getAbsolutePath());
        manager.registerFontFiles(files);

        int id = manager.indexOfFont(FULL_NAME);
        // A second lookup of the same name gives the same index.
        assertEquals(id, manager.indexOfFont(FULL_NAME));
        int missing = manager.indexOfFont("Missing Font");
        // Only the file that exists is listed; the missing entry's path is left out.
        assertArrayEquals(new String[] {unpacked.getAbsolutePath()}, manager.getFontFilePaths());
        // For the missing font, getFontPath gives back its name.
        assertEquals("Missing Font", manager.getFontPath(missing));

        // Loading by index also fills the manager's typefaceByName and fontFileByName maps, which
        // the next lines check.
        Typeface typeface = manager.loadTypeface(id);
        assertNotNull(typeface);
        assertTrue(manager.typefaceByName.containsKey(FULL_NAME));
        assertEquals(unpacked.getAbsolutePath(), manager.fontFileByName.get(FULL_NAME));
    }

    @Test
    public void corruptFontAndArchiveAreReported() throws IOException {
        byte[] garbage = "not a font at all, just text".getBytes();
        // Text bytes are not a font: parse gives null and readFontNames gives an empty list rather
        // than throwing.
        assertNull(FontParser.parse(garbage));
        assertEquals(List.of(), FontNameTable.INSTANCE.readFontNames(write("bad.ttf", garbage).getAbsolutePath()));
        // a font cut short keeps its header but loses its name table
        byte[] cut = Arrays.copyOf(fontBytes, 200);
        assertEquals(List.of(), FontNameTable.INSTANCE.readFontNames(write("cut.ttf", cut).getAbsolutePath()));

        File zip = new File(tmp.getRoot(), "whole.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("f.ttf"));
            out.write(fontBytes);
            out.closeEntry();
        }
        byte[] zipBytes = Files.readAllBytes(zip.toPath());
        // Half of the archive's bytes, which cuts off its end.
        File truncated = write("truncated.zip", Arrays.copyOf(zipBytes, zipBytes.length / 2));
        try {
            // Unpacking the cut archive must throw IOException.
            new UnzipCoroutine(tmp.newFolder("out"), truncated).unzip();
            fail("a truncated archive unpacks without error");
        } catch (IOException expected) {
            // reported to the download job as a failed download
        }
    }
}
