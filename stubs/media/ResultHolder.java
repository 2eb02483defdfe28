// Stand-in for media3's text Subtitle interface (event times and the cues at a time), which no
// registry serves in the version the code names.
package media;

import java.util.List;

public interface ResultHolder {
    /** The index of the first event after the time, or -1. */
    int findIndex(long timeUs);

    /** The cues shown at the time. */
    List<?> getItems(long timeUs);

    /** The time of the event at the index. */
    long getOffset(int index);

    /** The number of events. */
    int getKind();
}
