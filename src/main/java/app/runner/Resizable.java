package app.runner;

import app.media.MediaBuffer;
import app.media.MediaFrame;

/** Where a media extractor puts what it reads: its tracks (q), the seek map (m), and the end of the track list (n). */
public interface Resizable {
    MediaBuffer q(int id, int type);

    void m(MediaFrame frame);

    void n();
}
