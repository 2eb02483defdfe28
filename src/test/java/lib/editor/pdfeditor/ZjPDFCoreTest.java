package lib.editor.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ZjPDFCoreTest {

    @Test
    public void createPdfLocksAnOpenFileAndUnlocksALockedOne() throws Exception {
        File open = PDFPreviewActivityTest.makePdf("open.pdf", null, "one", "two");
        File locked = new File(open.getParentFile(), "locked-copy.pdf");
        assertEquals(2, ZjPDFCore.createPdf(open.getPath(), locked.getPath(), "pw", false, null));
        ZjPDFCore lockedCore = new ZjPDFCore(RuntimeEnvironment.getApplication(), locked.getPath());
        assertTrue(lockedCore.needsPassword());
        assertEquals(0, lockedCore.countPages());
        assertFalse(lockedCore.authenticatePassword("nope"));
        assertTrue(lockedCore.authenticatePassword("pw"));
        assertEquals(2, lockedCore.countPages());
        lockedCore.onDestroy();

        File unlocked = new File(open.getParentFile(), "unlocked-copy.pdf");
        assertEquals(-1, ZjPDFCore.createPdf(locked.getPath(), unlocked.getPath(), "nope", false, null));
        assertFalse(unlocked.exists());
        assertEquals(2, ZjPDFCore.createPdf(locked.getPath(), unlocked.getPath(), "pw", false, null));
        assertFalse(new ZjPDFCore(RuntimeEnvironment.getApplication(), unlocked.getPath()).needsPassword());
    }

    /** Images to PDF on the manifest's minSdk (24): the HARDWARE config it checks for is API 26 (NoSuchFieldError there). */
    @Test
    @org.robolectric.annotation.Config(sdk = 24)
    public void imagesToPdfWritesAPagePerImageOnApi24() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images24.pdf");
        assertEquals(1, ZjPDFCore.imagesToPdf(out.getPath(), new String[]{"one"},
                path -> android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** Office to PDF's writer (PdfContext) with text in a font file (or the device's sans font): the saved PDF stayed held by the fonts kept for each document (a loaded font holds its document). */
    @Test
    public void aPdfWrittenInAFontFileIsLetGoOnceSaved() throws Exception {
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File font = new File(RuntimeEnvironment.getApplication().getCacheDir(), "written.ttf");
        try (java.io.InputStream in = getClass().getResourceAsStream("/app/font2/DejaVuSans-ExtraLight.ttf")) {
            java.nio.file.Files.copy(in, font.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        java.lang.ref.WeakReference<PDDocument> written = writtenIn(font);
        for (int i = 0; i < 10 && written.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(written.get());
    }

    private static java.lang.ref.WeakReference<PDDocument> writtenIn(File font) throws Exception {
        pdf.render.PdfContext pdf = new pdf.render.PdfContext(null, font.getParentFile());
        pdf.render.PdfDrawRecorder page = new pdf.render.PdfDrawRecorder(pdf, 200f, 100f, 0);
        page.ops.add(new app.pdf.ops.TextRunOp("Hello", 10f, 30f, 12f, android.graphics.Color.BLACK, "Hello", font.getPath(),
                false, false, false, new android.graphics.Matrix(), 0f, null));
        pdf.recordPage(page, true);
        File out = new File(font.getParentFile(), "written.pdf");
        pdf.save(out);
        try (PDDocument saved = PDDocument.load(out)) {
            assertTrue(saved.getPage(0).getResources().getFont(saved.getPage(0).getResources().getFontNames().iterator().next()) instanceof PDType0Font);
        }
        return new java.lang.ref.WeakReference<>(pdf.document);
    }

    @Test
    public void aLockedFileCompressesWithItsPasswordAndStaysLocked() throws Exception {
        File locked = PDFPreviewActivityTest.makePdf("lockedc.pdf", "secret", "one");
        File out = new File(locked.getParentFile(), "lockedc_compressed.pdf");
        assertTrue(ZjPDFCore.compressPdf(RuntimeEnvironment.getApplication(), locked.getPath(), out.getPath(), "secret", 50) > 0);
        assertTrue(new ZjPDFCore(RuntimeEnvironment.getApplication(), out.getPath()).needsPassword());
    }

    /** An image pdfbox can't decode (a damaged stream: getImage throws) is left as it is, as one it reads as null is:
     *  the whole compression failed. */
    @Test
    public void compressionLeavesAnImageItCannotDecodeAsItIs() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("badimage.pdf", null, "one");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPage(0).getResources().add(new PDImageXObject(doc, new java.io.ByteArrayInputStream("not deflated".getBytes()),
                    COSName.FLATE_DECODE, 10, 10, 8, PDDeviceRGB.INSTANCE));
            doc.save(file);
        }
        File out = new File(file.getParentFile(), "badimage_compressed.pdf");
        assertTrue(ZjPDFCore.compressPdf(RuntimeEnvironment.getApplication(), file.getPath(), out.getPath(), "", 50) > 0);
    }

    /** A stencil mask (an ImageMask: it paints the fill colour through its bits) is left as it is: made an opaque JPEG, it
     *  covered the page under it. */
    @Test
    public void compressionLeavesAStencilMaskAsItIs() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("stencil.pdf", null, "one");
        try (PDDocument doc = PDDocument.load(file)) {
            PDImageXObject mask = new PDImageXObject(doc, new java.io.ByteArrayInputStream(new byte[13 * 100]), null, 100, 100, 1, PDDeviceRGB.INSTANCE);
            mask.setStencil(true);
            doc.getPage(0).getResources().put(COSName.getPDFName("M"), mask);
            doc.save(file);
        }
        File out = new File(file.getParentFile(), "stencil_compressed.pdf");
        assertTrue(ZjPDFCore.compressPdf(RuntimeEnvironment.getApplication(), file.getPath(), out.getPath(), "", 50) > 0);
        try (PDDocument doc = PDDocument.load(out)) {
            assertTrue(((PDImageXObject) doc.getPage(0).getResources().getXObject(COSName.getPDFName("M"))).isStencil());
        }
    }

    /** Pages sharing one resources dictionary (or taking it from the page tree) have its images scaled once: the written
     *  loop scaled a shared image again on each page (two pages at 50: 400 pixels to 100). */
    @Test
    public void anImageThePagesShareIsScaledOnce() throws Exception {
        File file = pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTaskTest.makeImagePdf("shared.pdf");
        try (PDDocument doc = PDDocument.load(file)) {
            PDPage page = new PDPage();
            page.setResources(doc.getPage(0).getResources());
            doc.addPage(page);
            doc.save(file);
        }
        File out = new File(file.getParentFile(), "shared_compressed.pdf");
        assertTrue(ZjPDFCore.compressPdf(RuntimeEnvironment.getApplication(), file.getPath(), out.getPath(), "", 50) > 0);
        try (PDDocument doc = PDDocument.load(out)) {
            com.tom_roush.pdfbox.pdmodel.PDResources resources = doc.getPage(0).getResources();
            assertEquals(200, ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getWidth());
        }
    }

    /** An image a form XObject draws (a page drawn from a form) is scaled too: only the page's own were (400 pixels stayed 400). */
    @Test
    public void anImageInsideAFormThePageDrawsIsScaled() throws Exception {
        File file = pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTaskTest.makeImagePdf("form.pdf");
        try (PDDocument doc = PDDocument.load(file)) {
            com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject form = new com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject(doc);
            form.setResources(doc.getPage(0).getResources());
            com.tom_roush.pdfbox.pdmodel.PDResources page = new com.tom_roush.pdfbox.pdmodel.PDResources();
            page.put(COSName.getPDFName("F"), form);
            doc.getPage(0).setResources(page);
            doc.save(file);
        }
        File out = new File(file.getParentFile(), "form_compressed.pdf");
        assertTrue(ZjPDFCore.compressPdf(RuntimeEnvironment.getApplication(), file.getPath(), out.getPath(), "", 50) > 0);
        try (PDDocument doc = PDDocument.load(out)) {
            com.tom_roush.pdfbox.pdmodel.PDResources resources = ((com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject)
                    doc.getPage(0).getResources().getXObject(COSName.getPDFName("F"))).getResources();
            assertEquals(200, ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getWidth());
        }
    }

    @Test
    public void mergePdfJoinsFilesAndKeepsOnlyTheChosenPages() throws Exception {
        File a = PDFPreviewActivityTest.makePdf("a.pdf", null, "one", "two");
        File b = PDFPreviewActivityTest.makePdf("b.pdf", "pw", "three");
        File all = new File(a.getParentFile(), "all.pdf");
        assertEquals(3, ZjPDFCore.mergePdf(all.getPath(), new String[]{a.getPath(), b.getPath()}, null,
                new String[]{"", "pw"}, null));
        ZjPDFCore merged = new ZjPDFCore(RuntimeEnvironment.getApplication(), all.getPath());
        assertEquals(3, merged.countPages());
        assertTrue(merged.getPageText(2).contains("three"));

        File some = new File(a.getParentFile(), "some.pdf");
        assertEquals(1, ZjPDFCore.mergePdf(some.getPath(), new String[]{a.getPath()}, new int[]{2}, null));
        assertTrue(new ZjPDFCore(RuntimeEnvironment.getApplication(), some.getPath()).getPageText(0).contains("two"));
        assertEquals(-1, ZjPDFCore.mergePdf(some.getPath(), new String[]{b.getPath()}, null));
    }

    /** A page whose resources (fonts, images) stand on the page tree, not on the page, keeps them when split or merged
     *  out: pdfbox's importPage takes the page's own only, so the written page came out with none. */
    @Test
    public void aSplitPageKeepsTheResourcesItTakesFromThePageTree() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("inherited.pdf", null, "one", "two");
        try (PDDocument doc = PDDocument.load(file)) {
            doc.getPages().getCOSObject().setItem(COSName.RESOURCES, doc.getPage(0).getResources());
            for (PDPage page : doc.getPages()) page.getCOSObject().removeItem(COSName.RESOURCES);
            doc.save(file);
        }
        File out = new File(file.getParentFile(), "inherited_split.pdf");
        assertEquals(1, ZjPDFCore.mergePdf(out.getPath(), new String[]{file.getPath()}, new int[]{2}, null));
        try (PDDocument split = PDDocument.load(out)) {
            com.tom_roush.pdfbox.pdmodel.PDResources resources = split.getPage(0).getResources();
            assertTrue(resources != null && resources.getFontNames().iterator().hasNext());
        }
    }

    @Test
    public void aMissingOrBrokenFileOpensWithNoPagesAndNothingToSave() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.pdf");
        java.nio.file.Files.write(broken.toPath(), "not a pdf".getBytes());
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), broken.getPath());
        assertFalse(core.needsPassword());
        assertEquals(0, core.countPages());
        assertEquals(0, core.searchPage(0, "pdf").length);
        assertFalse(core.save());
    }

    /** A page of the lines given, one under another, in a font with more than Latin-1. */
    static File linesPdf(String name, String... lines) throws Exception {
        return readingPdf(name, null, lines);
    }

    /** The same, its ToUnicode reading the letters drawn, A, B, C..., as the characters of reads in turn (the fonts here have no CJK). */
    static File readingPdf(String name, String reads, String... lines) throws Exception {
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page);
                 java.io.InputStream font = ZjPDFCoreTest.class.getResourceAsStream("/app/font2/DejaVuSans-ExtraLight.ttf")) {
                PDType0Font type0 = PDType0Font.load(doc, font, reads == null);
                if (reads != null) {
                    StringBuilder cmap = new StringBuilder("1 begincodespacerange <0000> <FFFF> endcodespacerange\n");
                    for (int i = 0; i < reads.length(); i++) {
                        byte[] code = type0.encode(String.valueOf((char) ('A' + i)));
                        cmap.append(String.format("1 beginbfchar <%02X%02X> <%04X> endbfchar\n", code[0], code[1], (int) reads.charAt(i)));
                    }
                    com.tom_roush.pdfbox.cos.COSStream toUnicode = doc.getDocument().createCOSStream();
                    try (java.io.OutputStream out = toUnicode.createOutputStream()) {
                        out.write(cmap.toString().getBytes("US-ASCII"));
                    }
                    type0.getCOSObject().setItem(COSName.TO_UNICODE, toUnicode);
                }
                cs.beginText();
                cs.setFont(type0, 18);
                cs.setLeading(30);
                cs.newLineAtOffset(50, 500);
                for (String line : lines) {
                    cs.showText(line);
                    cs.newLine();
                }
                cs.endText();
            }
            doc.save(file);
        }
        return file;
    }

    /**
     * Each hit is boxed on its own letters: after an 'İ' (it lowercases to two chars), line by line where it goes on on
     * the next line (not over both lines' other words), and found where the page draws an accent apart ('e' and U+0301)
     * or hyphenates the word at a line's end with a soft hyphen (U+00AD).
     */
    @Test
    public void aSearchHitIsBoxedOnItsOwnLettersLineByLineWhateverTheAccentsForm() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(),
                linesPdf("search.pdf", "İzmir café", "the quick brown", "fox jumps", "cafe\u0301 noir", "an exam\u00AD", "ple").getPath());
        TextChar[][] lines = core.getPageChars(0);
        RectF[] cafes = core.searchPage(0, "CAFÉ");
        assertEquals('c', lines[0][6].c);
        assertEquals(2, cafes.length);
        assertEquals(lines[0][6].left, cafes[0].left, 0.01f);
        RectF[] hits = core.searchPage(0, "brown fox");
        assertEquals(2, hits.length);
        assertEquals(lines[1][10].left, hits[0].left, 0.01f);
        assertEquals(lines[2][2].right, hits[1].right, 0.01f);
        assertEquals(2, core.searchPage(0, "example").length);
    }

    /**
     * Chinese puts no space between words, nor where a line breaks: '東京都' wrapped after '東京' is found, a hit a line; and a
     * Korean syllable is one letter: '가' is no hit in '각', whose letters (NFKD) begin with its.
     */
    @Test
    public void aChineseWordIsFoundOverALineBreakAndAKoreanSyllableOnlyWhole() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), readingPdf("cjk.pdf", "東京都가각", "AB", "C", "DE").getPath());
        assertEquals(2, core.searchPage(0, "東京都").length);
        assertEquals(1, core.searchPage(0, "가").length);
    }

    /** A word the page draws with a ligature (as typeset text does) is found by its letters: 'ﬁnd' by "find". */
    @Test
    public void aWordDrawnWithALigatureIsFoundByItsLetters() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), linesPdf("ligature.pdf", "\uFB01nd").getPath());
        assertEquals(1, core.searchPage(0, "find").length);
    }

    /** Selected, it is copied as its letters too, as pdfbox's own text gives it: 'ﬁnd' copies as "find". */
    @Test
    public void aWordDrawnWithALigatureIsCopiedAsItsLetters() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), linesPdf("ligature-copy.pdf", "\uFB01nd").getPath());
        PDFPageView page = new PDFPageView(RuntimeEnvironment.getApplication(), core);
        page.selectText(0, 0, 612, 792);
        assertEquals("find", page.getSelectText());
    }

    /**
     * Hebrew is drawn left to right, a line's last letter leftmost: a drag from the first line's start, at its right end, to
     * the second line's third letter takes the first line whole and the second from its right end, not from its left.
     */
    @Test
    public void aDragOverRightToLeftLinesTakesThemFromTheirRightEnds() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), readingPdf("rtl.pdf", "\u05D0\u05D1\u05D2\u05D3\u05D4\u05D5\u05D6\u05D7", "DCBA", "HGFE").getPath());
        TextChar[][] lines = core.getPageChars(0);
        PDFPageView page = new PDFPageView(RuntimeEnvironment.getApplication(), core);
        page.selectText(lines[0][3].right - 1, lines[0][3].centerY(), lines[1][2].left, lines[1][2].centerY());
        assertEquals(2, page.selectBoxes.size());
        assertEquals(lines[0][0].left, page.selectBoxes.get(0).left, 0.01f);
        assertEquals(lines[1][2].left, page.selectBoxes.get(1).left, 0.01f);
    }

    /**
     * A phrase over a line break is found where the line ends in a space the page draws (as word processors write lines),
     * and where the next line begins with one (the page draws the space before the word): no second space is put in.
     */
    @Test
    public void aPhraseIsFoundOverALineBreakBesideASpaceThePageDraws() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), linesPdf("spaces.pdf", "the quick brown ", "fox jumps", "over the", " lazy dog").getPath());
        assertEquals(2, core.searchPage(0, "brown fox").length);
        assertEquals(2, core.searchPage(0, "the lazy").length);
    }

    /**
     * On a page turned by /Rotate 90 whose crop box doesn't start at 0,0 the words drawn from 50,500 stand from 400,30 of
     * the page as shown: a search hit, a letter and a link drawn over them are boxed there, not off them, and a highlight
     * of the letter lands on it.
     */
    @Test
    public void aSearchHitAHighlightAndALinkLieOnTheirLettersOfATurnedAndCroppedPage() throws Exception {
        File file = linesPdf("cropped.pdf", "marked words");
        try (PDDocument doc = PDDocument.load(file)) {
            PDPage page = doc.getPage(0);
            page.setRotation(90);
            page.setCropBox(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(20, 100, 542, 592));
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink link =
                    new com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink();
            link.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 500, 100, 20));
            com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI uri = new com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI();
            uri.setURI("https://example.com");
            link.setAction(uri);
            page.getAnnotations().add(link);
            doc.save(file);
        }
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        TextChar m = core.getPageChars(0)[0][0];
        RectF hit = core.searchPage(0, "marked")[0];
        RectF box = core.getPageLinks(0)[0].rect;
        assertEquals(400f, m.left, 0.5f);
        assertEquals(30f, m.top, 0.5f);
        assertEquals(m.left, hit.left, 0.01f);
        assertEquals(m.top, hit.top, 0.01f);
        assertEquals(m.left, box.left, 0.5f);
        assertEquals(m.top, box.top, 0.5f);
        assertTrue(core.addMarkupAnnotation(0, new RectF[]{new RectF(m.left, m.top, m.right, m.bottom)}, 0));
        java.util.List<com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation> marks = core.document.getPage(0).getAnnotations();
        float[] quads = ((com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup) marks.get(marks.size() - 1)).getQuadPoints();
        assertEquals(50f, quads[0], 0.5f);
        assertEquals(500f, quads[5], 0.5f);
    }

    /** Edit mode writes a block again in Helvetica: a letter whose accent the page draws apart keeps it ('é' is Helvetica's). */
    @Test
    public void anEditedBlockKeepsALetterWhoseAccentThePageDrawsApart() throws Exception {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), linesPdf("accent-edit.pdf", "cafe\u0301").getPath());
        core.editorFocusLastChar(0, 0);
        core.editorInsertChar(0, '!');
        core.editorSaveContent(0);
        assertTrue(core.save());
        assertEquals("café!", core.getPageText(0).trim());
    }

    @Test
    public void reflowGivesNoneForAPageWithoutTextAndLongTextFillsMoreScreens() throws Exception {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            words.append("reflow words ");
        }
        File file = PDFPreviewActivityTest.makePdf("reflow-rules.pdf", null, "", words.toString());
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertNull(core.cacheReflow(0, 320, 480, 160, 1f, 1f, 1f, null));
        int tall = core.cacheReflow(1, 320, 4800, 160, 1f, 1f, 1f, null).getPageInfo()[2];
        int small = core.cacheReflow(1, 320, 40, 160, 1f, 1f, 1f, null).getPageInfo()[2];
        assertEquals(1, tall);
        assertTrue(small > 1);
        ZjPDFCore.Cookie cookie = new ZjPDFCore.Cookie();
        cookie.abort();
        assertNull(core.cacheReflow(1, 320, 480, 160, 1f, 1f, 1f, cookie));
    }
}
