/*
 * Immutable logging settings built from a Builder. Only the tag and the formatter are copied; this
 * constructor reads none of the builder's other fields.
 */
package app.log;

import app.filter.LogFilter;
import app.handler.FallbackHandler;
import app.util2.CollectionUtils;

import java.util.HashMap;

public final class LogConfig {
    public final FallbackHandler formatter;
    public final String tag;

    /**
     * Fields are copied as they stand, including nulls.
     */
    public LogConfig(Builder builder) {
        this.tag = builder.tag;
        this.formatter = builder.formatter;
    }

    public static final class Builder {
        public String tag;
        public CollectionUtils fileSink;
        public FallbackHandler formatter;
        public LogFilter filter;
        public CollectionUtils consoleSink;
        public Object cleaner;
        public CollectionUtils crashSink;
        public HashMap extras;
    }
}
