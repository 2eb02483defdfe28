// Stand-in for media3's extractor SeekMap (media3 is not served): a stream's duration and whether it
// can be sought; Unseekable is a map that can't.
package extractor;

public interface MediaFrame {
    long getDurationUs();

    boolean isSeekable();

    final class Unseekable implements MediaFrame {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
