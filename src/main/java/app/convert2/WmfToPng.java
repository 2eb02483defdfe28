package app.convert2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.arnx.wmf2svg.gdi.svg.SvgGdi;
import net.arnx.wmf2svg.gdi.wmf.WmfParser;

import org.w3c.dom.Document;

/**
 * Renders a WMF file (Windows Metafile / Aldus placeable) into a PNG bitmap.
 */
public final class WmfToPng {

    /**
     * Renders the WMF at {@code wmfFile} into a PNG bitmap bounded by
     * {@code maxWidth} x {@code maxHeight} (aspect ratio preserved). Pass a
     * non-blank {@code pngOutPath} to also write the PNG to disk.
     *
     * @return the rendered bitmap, or null on failure
     */
    public static Bitmap renderWmfToPng(int maxWidth, int maxHeight, String wmfFile, String pngOutPath) {
        try {
            if (wmfFile == null || wmfFile.trim().isEmpty()) return null;
            File f = new File(wmfFile);
            if (!f.exists()) return null;

            // Safety: default bounds if none provided.
            if (maxWidth <= 0) maxWidth = 512;
            if (maxHeight <= 0) maxHeight = 512;

            // 1) Detect an EMF disguised as .wmf ("EMF " at offset 40..43).
            boolean isEmf = false;
            try (FileInputStream fis = new FileInputStream(f)) {
                byte[] header = new byte[44];
                if (fis.read(header) == 44) {
                    if ((header[40] & 0xFF) == 0x20 && (header[41] & 0xFF) == 0x45
                            && (header[42] & 0xFF) == 0x4D && (header[43] & 0xFF) == 0x46)
                        isEmf = true;
                }
            } catch (Exception ignored) {
                isEmf = false;
            }
            if (isEmf) return SwfToPng.renderSwfToPng(maxWidth, maxHeight, wmfFile, pngOutPath);

            // 2) Parse the WMF into an in-memory W3C DOM.
            Document doc;
            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f))) {
                // Detect and skip the 18-byte placeable preamble (magic 0x9AC6CDD7).
                bis.mark(4);
                byte[] magic = new byte[4];
                if (bis.read(magic) == 4 && (magic[0] & 0xFF) == 0xD7 && (magic[1] & 0xFF) == 0xCD
                        && (magic[2] & 0xFF) == 0xC6 && (magic[3] & 0xFF) == 0x9A) {
                    long toSkip = 18;
                    while (toSkip > 0) {
                        long skipped = bis.skip(toSkip);
                        if (skipped <= 0) break;
                        toSkip -= skipped;
                    }
                } else {
                    bis.reset();
                }

                WmfParser parser = new WmfParser();
                SvgGdi svg = new SvgGdi(false);
                parser.parse(bis, svg);
                doc = svg.getDocument();
            }

            // 3) Serialize the DOM to SVG text in memory.
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "no");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            String svgText = writer.toString();

            // 4) Rasterize with AndroidSVG.
            SVG svgCore = SVG.getFromString(svgText);
            float sw = svgCore.getDocumentWidth();
            float sh = svgCore.getDocumentHeight();
            if (sw <= 0 || sh <= 0) { sw = maxWidth; sh = maxHeight; }

            // Scale to fit the target rect (aspect preserved).
            float scale = Math.min(maxWidth / sw, maxHeight / sh);
            int outW = Math.max(1, Math.round(sw * scale));
            int outH = Math.max(1, Math.round(sh * scale));

            Bitmap bmp = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.scale(scale, scale);
            svgCore.renderToCanvas(canvas);

            // 5) Write the PNG out if a destination path was given.
            if (pngOutPath != null && !pngOutPath.trim().isEmpty()) {
                try (FileOutputStream fos = new FileOutputStream(pngOutPath)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            }
            return bmp;
        } catch (Throwable t) {
            t.printStackTrace();
            t.getMessage();
            return null;
        }
    }
}
