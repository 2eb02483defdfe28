package app.bitmap;

/** Gives the bitmaps the page views draw into. */
public interface BitmapSource {
}
