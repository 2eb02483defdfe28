package pdf.render;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import android.graphics.RectF;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import lib.editor.pdfeditor.ZjPDFCore;

/**
 * The PDF being written from recorded pages: each page a recording canvas finishes is written into
 * it (its drawing calls, then its links), and save() writes the file.
 */
public final class PdfContext {
    /** The engine of the source document, when it is a PDF (its fonts are looked up there); else null. */
    public final ZjPDFCore core;
    /** Where the bitmaps of recorded pages wait until their page is written. */
    public final File cacheDir;
    /** Pixel hash to the cached file holding those pixels, so a bitmap drawn again is cached once. */
    public final ConcurrentHashMap<String, String> pixelCache = new ConcurrentHashMap<>();
    public final PDDocument document;
    /** Pages started. */
    public int pageCount;
    /** Pages written. */
    public int writtenPages;
    /** Drawing calls the engine refused. */
    public int failedOps;

    public PdfContext(ZjPDFCore core, File cacheDir) {
        this.core = core;
        this.cacheDir = cacheDir;
        this.document = new PDDocument();
    }

    /**
     * Writes the page: a PDF page of the recorder's size (originX by originY), its drawing calls in
     * order, then its links. With release, the calls let go of their cached files afterwards.
     */
    public synchronized void recordPage(PdfDrawRecorder recorder, boolean release) {
        PDPage page = new PDPage(new PDRectangle(recorder.originX, recorder.originY));
        document.addPage(page);
        ZjPDFCore.NativePage nativePage = ZjPDFCore.openPage(document, page);
        try {
            for (DrawOp op : recorder.ops) {
                if (!op.execute(nativePage)) {
                    failedOps++;
                }
            }
        } finally {
            nativePage.close();
        }
        for (int i = 0; i < recorder.rects.size(); i++) {
            RectF r = recorder.rects.get(i);
            PDAnnotationLink link = new PDAnnotationLink();
            link.setRectangle(new PDRectangle(r.left, recorder.originY - r.bottom, r.width(), r.height()));
            PDBorderStyleDictionary border = new PDBorderStyleDictionary();
            border.setWidth(0);
            link.setBorderStyle(border);
            PDActionURI action = new PDActionURI();
            action.setURI(recorder.texts.get(i));
            link.setAction(action);
            try {
                page.getAnnotations().add(link);
            } catch (IOException e) {
                failedOps++;
            }
        }
        if (release) {
            for (DrawOp op : recorder.ops) {
                op.cancel();
            }
            recorder.ops.clear();
        }
        writtenPages++;
    }

    /** Writes the PDF to the file and closes it; the cached bitmaps shared between pages go too. */
    public synchronized void save(File out) throws IOException {
        try {
            document.save(out);
        } finally {
            document.close();
            for (String cached : pixelCache.values()) {
                new File(cached).delete();
            }
            pixelCache.clear();
        }
    }
}
