package u7;

import java.io.IOException;

import s7.ProductDetailsCallback;

/** The EMF reader's record of a type it has no prototype for: read (skipped) and not drawn. */
public class BillingSupportChecker extends SwfTagBase {
    public BillingSupportChecker(int tagId, int[] reservedRange) {
        super(tagId);
    }

    @Override
    public SwfTagBase readTag(int tagType, ProductDetailsCallback reader, int length) throws IOException {
        reader.readBytes(length);
        return new BillingSupportChecker(tagType, null);
    }
}
