package com.google.android.spw.fc.doc;

import app.index.DocumentNode;
import app.index.ElementList;
import app.index.SectionElement;
import app.index.TileIndex;
import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextBox;

import app.shape.ImageItem;
import app.shape.ImageRef;

import com.google.android.spw.fc.openxml4j.opc.PackagePart;
import com.google.android.spw.fc.openxml4j.opc.PackageRelationship;
import com.google.android.spw.fc.openxml4j.opc.ZipPackage;
import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.DocumentReader;

import runtime.AppRuntime;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the body of a Word (.docx) file into the document model: each paragraph becomes a paragraph
 * of its runs' text, a table a table of rows of cells, and the last section's page size and
 * margins become the section's attributes.
 */
public class DOCXReader extends DocumentReader {
    private static final String BODY_PART = "word/document.xml";

    private final String filePath;
    private TileIndex wpdoc;
    private long offset;
    /** The page's width inside its margins (twips): a table's cells without a width share it. */
    private int textWidth;
    /** The package the pictures' parts are read from, open while the body is read. */
    private ZipPackage pack;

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
        textWidth = StyleDecoder.getCanvasHeight(map) - StyleDecoder.getHeightA(map) - StyleDecoder.getHeightB(map);
        pack = new ZipPackage(file.getPath());
        try {
            readBlocks(body);
        } finally {
            pack.close();
        }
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
                Document document = PackagePart.newReader().read(in);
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
            } else if (name.equals("tbl")) {
                readTable(child, 1);
            } else if (name.equals("sdt") || name.equals("sdtContent")) {
                readBlocks(child);
            }
        }
    }

    /**
     * The text of each run of the paragraph, with its size in half-points (w:sz; 0 where none) and the
     * shape it anchors (a drawing's text box, read by readTextBox; -1 where none).
     */
    private void appendRuns(Element element, java.util.List<String> texts, java.util.List<Integer> sizes,
                            java.util.List<Integer> shapes, int size) {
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
                appendRuns(child, texts, sizes, shapes, sz == null ? size : twips(sz, "val", size));
            } else if (name.equals("drawing") && find(child, "txbxContent") != null) {
                texts.add("\uFFFC");
                sizes.add(size);
                shapes.add(readTextBox(child, find(child, "txbxContent")));
            } else if (name.equals("drawing") && find(child, "blip") != null) {
                texts.add("\uFFFC");
                sizes.add(size);
                shapes.add(readPicture(child, find(child, "blip")));
            }
            if (sb.length() > 0) {
                texts.add(sb.toString());
                sizes.add(size);
                shapes.add(-1);
            }
        }
    }

    private ContainerNode addParagraph(Element paragraph) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        java.util.List<Integer> shapes = new java.util.ArrayList<>();
        if (paragraph != null) {
            appendRuns(paragraph, texts, sizes, shapes, 0);
        }
        texts.add("\n");
        sizes.add(sizes.isEmpty() ? 0 : sizes.get(sizes.size() - 1));
        shapes.add(-1);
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
            if (shapes.get(i) >= 0) {
                run.attributes.setAttributeValue((short) 13, shapes.get(i));
            }
            node.add(run);
        }
        node.end = offset;
        wpdoc.addElement(node, node.start);
        return node;
    }

    /**
     * A table (DocumentNode) of rows (SectionElement) of cells (ElementList, width w:tcW or the grid
     * column's, else a share of the text width, key 12297). A cell's paragraphs stand in the body marked with their table level (key
     * 4107) and in their cell, where the table layout (NativeAdSlot) finds them.
     */
    private DocumentNode readTable(Element element, int level) {
        DocumentNode table = new DocumentNode();
        table.start = offset;
        java.util.List<Integer> grid = new java.util.ArrayList<>();
        if (element.element("tblGrid") != null) {
            for (Element column : element.element("tblGrid").elements("gridCol")) {
                grid.add(twips(column, "w", 0));
            }
        }
        for (Element tr : element.elements("tr")) {
            SectionElement row = new SectionElement();
            row.start = offset;
            row.setHeader(table);
            for (Element tc : tr.elements("tc")) {
                ElementList cell = new ElementList();
                cell.start = offset;
                Element width = tc.element("tcPr") == null ? null : tc.element("tcPr").element("tcW");
                int column = row.getCount();
                int twips = width != null && "dxa".equals(width.attributeValue("type"))
                        ? twips(width, "w", 0) : column < grid.size() ? grid.get(column) : 0;
                cell.attributes.setAttributeValue((short) 12297, twips > 0 ? twips : textWidth / tr.elements("tc").size());
                for (Element child : tc.elements()) {
                    if (child.getName().equals("p")) {
                        ContainerNode paragraph = addParagraph(child);
                        paragraph.attributes.setAttributeValue((short) 4107, level);
                        cell.items.add(paragraph);
                    } else if (child.getName().equals("tbl")) {
                        cell.items.add(readTable(child, level + 1));
                    }
                }
                cell.end = offset;
                row.addChild(cell);
            }
            row.end = offset;
            table.addChild(row);
        }
        table.end = offset;
        wpdoc.addElement(table, 0);
        return table;
    }

    /** The first element of that name inside a drawing (its text box's w:txbxContent, its picture's a:blip), or null. */
    private static Element find(Element drawing, String name) {
        for (Element child : drawing.elements()) {
            Element found = child.getName().equals(name) ? child : find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A drawing's text box: its paragraphs go into a story of their own (offsets 0x5 in the top bits,
     * the box's index in bits 32 to 59: TileIndex keeps its sections in its bucket 5), sized by the
     * drawing's extent (EMU) within Word's default insets; the shape that shows it (BlockView, laying the
     * story out in a BlockLayoutElement) goes to the control's shapes. Returns the shape's id.
     */
    private int readTextBox(Element drawing, Element content) {
        int index = wpdoc.primaryBuckets[5].size;
        Segment box = new Segment();
        long saved = offset;
        offset = box.start = 0x5000000000000000L | ((long) index << 32);
        Element extent = drawing.elements().isEmpty() ? null : drawing.elements().get(0).element("extent");
        int width = extent == null ? 2880 : twips(extent, "cx", 1828800) / 635;
        int height = extent == null ? 1440 : twips(extent, "cy", 914400) / 635;
        StyleDecoder.setCanvasHeight(box.attributes, width);
        StyleDecoder.setCanvasWidth(box.attributes, height);
        StyleDecoder.setHeightA(box.attributes, 144);
        StyleDecoder.setHeightB(box.attributes, 144);
        StyleDecoder.setPaddingLeft(box.attributes, 72);
        StyleDecoder.setPaddingRight(box.attributes, 72);
        wpdoc.primaryBuckets[5].add(box);
        readBlocks(content);
        box.end = offset;
        offset = saved;
        app.graphics.ImageSprite shape = new app.graphics.ImageSprite();
        shape.type = 2;
        shape.childIndex = index;
        shape.wrapText = true;
        shape.bounds = new com.google.android.spw.java.awt.Rectangle(0, 0, Math.round(width * AppRuntime.density),
                Math.round(height * AppRuntime.density));
        control.sprites.add(shape);
        return control.sprites.size() - 1;
    }

    /**
     * A drawing's picture: the part its a:blip r:embed names (word/_rels/document.xml.rels) goes to the
     * control's pictures, and the picture shape (an ImageItem showing an ImageRef of that picture, sized by
     * the drawing's extent) to its shapes, where ObjectView draws it. Returns the shape's id (-1: no part).
     */
    private int readPicture(Element drawing, Element blip) {
        try {
            PackageRelationship rel = pack.getPart(new java.net.URI("/" + BODY_PART)).getRelationship(blip.attributeValue("embed"));
            PackagePart part = rel == null ? null : pack.getPart(rel.getTargetURI());
            if (part == null) {
                return -1;
            }
            ImageRef picture = new ImageRef();
            picture.pictureIndex = control.getImageManager().addImage(part);
            Element extent = find(drawing, "extent");
            int width = extent == null ? 1440 : twips(extent, "cx", 914400) / 635;
            int height = extent == null ? 1440 : twips(extent, "cy", 914400) / 635;
            picture.bounds = new com.google.android.spw.java.awt.Rectangle(0, 0, Math.round(width * AppRuntime.density),
                    Math.round(height * AppRuntime.density));
            ImageItem item = new ImageItem();
            item.setImageRef(picture);
            item.bounds = picture.bounds;
            control.sprites.add(item);
            return control.sprites.size() - 1;
        } catch (IOException | java.net.URISyntaxException e) {
            return -1;
        }
    }
}
