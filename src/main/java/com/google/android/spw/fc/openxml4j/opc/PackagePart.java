package com.google.android.spw.fc.openxml4j.opc;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.zip.ZipEntry;

/**
 * One part of a package: its content and the relationships kept for it in
 * <dir>/_rels/<file>.rels.
 */
public class PackagePart {
    private final ZipPackage pack;
    private final ZipEntry entry;

    PackagePart(ZipPackage pack, ZipEntry entry) {
        this.pack = pack;
        this.entry = entry;
    }

    /** A reader of a package part's XML that reads external entities as empty. */
    public static SAXReader newReader() {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return reader;
    }

    /** The part's name inside the package, with a leading slash. */
    public String getPartName() {
        return "/" + entry.getName();
    }

    public InputStream getInputStream() throws IOException {
        return pack.zip.getInputStream(entry);
    }

    /**
     * The relationship of this part with the given id, or null. An internal target is resolved
     * against the part's folder into an absolute part name.
     */
    public PackageRelationship getRelationship(String id) {
        String name = entry.getName();
        int slash = name.lastIndexOf('/');
        String dir = slash < 0 ? "" : name.substring(0, slash + 1);
        ZipEntry rels = pack.zip.getEntry(dir + "_rels/" + name.substring(slash + 1) + ".rels");
        if (rels == null || id == null) {
            return null;
        }
        try (InputStream in = pack.zip.getInputStream(rels)) {
            Element root = newReader().read(in).getRootElement();
            for (Object o : root.elements("Relationship")) {
                Element rel = (Element) o;
                if (!id.equals(rel.attributeValue("Id"))) {
                    continue;
                }
                String target = rel.attributeValue("Target");
                URI uri = "External".equals(rel.attributeValue("TargetMode"))
                        ? new URI(target)
                        : new URI("/" + dir).resolve(target);
                return new PackageRelationship(uri);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** The part's relationships of a type, in the order of its .rels file. */
    public Relationships getRelationshipsByType(String type) {
        Relationships found = new Relationships();
        String name = entry.getName();
        int slash = name.lastIndexOf('/');
        String dir = slash < 0 ? "" : name.substring(0, slash + 1);
        ZipEntry rels = pack.zip.getEntry(dir + "_rels/" + name.substring(slash + 1) + ".rels");
        if (rels == null) {
            return found;
        }
        try (InputStream in = pack.zip.getInputStream(rels)) {
            for (Object o : newReader().read(in).getRootElement().elements("Relationship")) {
                Element rel = (Element) o;
                if (type.equals(rel.attributeValue("Type"))) {
                    found.list.add(getRelationship(rel.attributeValue("Id")));
                }
            }
        } catch (Exception e) {
            return found;
        }
        return found;
    }

    /** Relationships of one type. */
    public static final class Relationships {
        public final java.util.List<PackageRelationship> list = new java.util.ArrayList<>();

        public PackageRelationship getRelationship(int index) {
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
    }
}
