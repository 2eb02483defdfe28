package app.config;

import app.listener2.RelocationOffsetConfig;

/** A fixed bottom offset (pixels) of the reader, the height its bottom bar covers. */
public final class OffsetConfig implements RelocationOffsetConfig {
    public final int offset;

    public OffsetConfig(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }
}
