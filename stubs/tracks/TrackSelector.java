// Stand-in for media3's DefaultTrackSelector (media3 1.1.1 is not served): its parameters, one track's
// info and the factory of track infos that ui.callbacks.CallbackAdapter implements.
package tracks;

import app.pdfviewer.ArrayFixedList;
import media.MediationParser;

public class TrackSelector {
    public static class Parameters {
    }

    public static class TrackEntry {
        public final int rendererIndex;
        public final MediationParser group;
        public final int trackIndex;
        public final Parameters parameters;
        public final int support;
        public final String language;

        public TrackEntry(int rendererIndex, MediationParser group, int trackIndex, Parameters parameters, int support, String language) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.support = support;
            this.language = language;
        }

        /** A track whose language is not read (UiCallbackAdapter's factory). */
        public TrackEntry(int rendererIndex, MediationParser group, int trackIndex, Parameters parameters, int support) {
            this(rendererIndex, group, trackIndex, parameters, support, null);
        }
    }

    public static class TrackInfo {
        public interface Factory {
            ArrayFixedList<TrackEntry> buildFieldSet(int rendererIndex, MediationParser group, int[] supports);
        }
    }
}
