package app.media;

/** A track output that discards every sample. */
public class EmptyBuffer implements MediaBuffer {
}
