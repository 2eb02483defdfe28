// Stand-in for androidx.media3.common.VideoSize (media3 is not served): the type the analytics listener copy takes.
package androidx.media3.common;

public final class VideoSize {
    public int width;
}
