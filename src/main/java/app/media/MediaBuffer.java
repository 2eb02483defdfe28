package app.media;

/** A track's sample output. */
public interface MediaBuffer {
}
