package app.metadata;

/** The ID3 tag decoder's frame choice: a filter says which frames (by version and id characters) to decode. */
public final class TagDecoder {
    private TagDecoder() {
    }

    public interface FrameFilter {
        boolean matchesCodecTag(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
