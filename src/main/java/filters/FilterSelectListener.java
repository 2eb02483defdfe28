package filters;

/** Hears a video slot's events (JsonImageDecoder.initialize takes one). */
public interface FilterSelectListener {
}
