package app.pagestate;

/** One image the gallery's media-store scan found (app.media.MediaScanThread): its row id, name, path, size and pixel size. */
public class MediaItem {
    public long id;
    public String title;
    public String path;
    public long size;
    public int width;
    public int height;
}
