package com.google.android.spw.fc.doc;

import app.index.TileIndex;
import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextBox;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.DocumentReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the body of a Word (.docx) file into the document model: each paragraph, also those in
 * table cells, becomes a paragraph of its runs' text, and the last section's page size and
 * margins become the section's attributes.
 */
public class DOCXReader extends DocumentReader {
    private static final String BODY_PART = "word/document.xml";

    private final String filePath;
    private TileIndex wpdoc;
    private long offset;

    public DOCXReader(ControlContext control, String filePath) {
        this.control = control;
        this.filePath = filePath;
    }

    @Override
    public Object getModel() throws IOException {
        if (wpdoc != null) {
            return wpdoc;
        }
        File file = new File(filePath);
        // a locked file is read from the plain copy its password opens
        if (com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.isEncrypted(file)) file = control.unlock(file);
        Element body = readBody(file);
        wpdoc = new TileIndex();
        Segment section = new Segment();
        AttributeMap map = section.attributes;
        // A4 with Word's default margins, unless the section says otherwise.
        StyleDecoder.setCanvasHeight(map, 11906);
        StyleDecoder.setCanvasWidth(map, 16838);
        StyleDecoder.setHeightA(map, 1800);
        StyleDecoder.setHeightB(map, 1800);
        StyleDecoder.setPaddingLeft(map, 1440);
        StyleDecoder.setPaddingRight(map, 1440);
        Element sectPr = body.element("sectPr");
        if (sectPr != null) {
            Element size = sectPr.element("pgSz");
            if (size != null) {
                StyleDecoder.setCanvasHeight(map, twips(size, "w", 11906));
                StyleDecoder.setCanvasWidth(map, twips(size, "h", 16838));
            }
            Element margins = sectPr.element("pgMar");
            if (margins != null) {
                StyleDecoder.setHeightA(map, twips(margins, "left", 1800));
                StyleDecoder.setHeightB(map, twips(margins, "right", 1800));
                StyleDecoder.setPaddingLeft(map, twips(margins, "top", 1440));
                StyleDecoder.setPaddingRight(map, twips(margins, "bottom", 1440));
            }
        }
        section.start = offset;
        readBlocks(body);
        // A document without paragraphs still gets one empty paragraph.
        if (offset == section.start) {
            addParagraph(null);
        }
        section.end = offset;
        wpdoc.addSegment(section);
        return wpdoc;
    }

    private static Element readBody(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(BODY_PART);
            if (entry == null) {
                throw new IOException("Format error");
            }
            try (InputStream in = zip.getInputStream(entry)) {
                Document document = new SAXReader().read(in);
                Element body = document.getRootElement().element("body");
                if (body == null) {
                    throw new IOException("Format error");
                }
                return body;
            }
        } catch (DocumentException e) {
            throw new IOException(e);
        }
    }

    private static int twips(Element element, String name, int fallback) {
        String value = element.attributeValue(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Paragraphs in document order; tables are read cell by cell. */
    private void readBlocks(Element parent) {
        for (Element child : parent.elements()) {
            if (abortReader) {
                return;
            }
            String name = child.getName();
            if (name.equals("p")) {
                addParagraph(child);
            } else if (name.equals("tbl") || name.equals("tr") || name.equals("tc") || name.equals("sdt")
                    || name.equals("sdtContent")) {
                readBlocks(child);
            }
        }
    }

    /** The text of each run of the paragraph, with its size in half-points (w:sz; 0 where none). */
    private static void appendRuns(Element element, java.util.List<String> texts, java.util.List<Integer> sizes, int size) {
        for (Element child : element.elements()) {
            String name = child.getName();
            StringBuilder sb = new StringBuilder();
            if (name.equals("t")) {
                sb.append(child.getText());
            } else if (name.equals("br") && "page".equals(child.attributeValue("type"))) {
                sb.append('\f'); // a page break: the layout starts a new page
            } else if (name.equals("tab") || name.equals("br") || name.equals("cr")) {
                sb.append(' ');
            } else if (name.equals("r") || name.equals("hyperlink") || name.equals("smartTag")
                    || name.equals("ins") || name.equals("fldSimple") || name.equals("sdt") || name.equals("sdtContent")) {
                Element sz = child.element("rPr") == null ? null : child.element("rPr").element("sz");
                appendRuns(child, texts, sizes, sz == null ? size : twips(sz, "val", size));
            }
            if (sb.length() > 0) {
                texts.add(sb.toString());
                sizes.add(size);
            }
        }
    }

    private void addParagraph(Element paragraph) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        if (paragraph != null) {
            appendRuns(paragraph, texts, sizes, 0);
        }
        texts.add("\n");
        sizes.add(sizes.isEmpty() ? 0 : sizes.get(sizes.size() - 1));
        ContainerNode node = new ContainerNode();
        node.start = offset;
        for (int i = 0; i < texts.size(); i++) {
            TextBox run = new TextBox(texts.get(i));
            run.start = offset;
            offset += texts.get(i).length();
            run.end = offset;
            if (sizes.get(i) > 0) {
                StyleDecoder.setTextSize(run.attributes, sizes.get(i) / 2f);
            }
            node.add(run);
        }
        node.end = offset;
        wpdoc.addElement(node, 0);
    }
}
