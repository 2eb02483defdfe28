// Stand-in for media3's ProgressiveMediaPeriod (media3 is not served): the state its seek-map step
// (app.ui.tasks.DeferredTask kind 1) sets, and the listener told the duration once prepared.
// Nothing plays media here: no period is made.
package source;

import extractor.MediaFrame;
import metadata.StreamHeaders;

public class ProgressiveLoader {
    public StreamHeaders headers;
    public MediaFrame frame;
    public long durationUs;
    public boolean isLive;
    public boolean lengthKnown;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public interface Listener {
        void onDurationChanged(long durationUs, boolean seekable, boolean live);
    }

    public void finishPrepare() {
    }
}
