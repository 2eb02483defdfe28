package u7;

import java.io.IOException;

import s7.ProductDetailsCallback;

/**
 * An EMF record type of the reader's tag set: the prototype kept under its record type reads one record of
 * that type (the bytes after the type and size words) into a new record that the renderer plays.
 */
public abstract class SwfTagBase {
    public final int tagId;

    protected SwfTagBase(int tagId) {
        this.tagId = tagId;
    }

    public SwfTagBase readTag(int tagType, ProductDetailsCallback reader, int length) throws IOException {
        return new EmfRecord(tagType, reader.readBytes(length));
    }

    @Override
    public String toString() {
        return "EMF record " + tagId;
    }
}
