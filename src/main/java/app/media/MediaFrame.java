package app.media;

/** A media file's seek map. */
public interface MediaFrame {
}
