// Stand-in for media3's AudioSink (media3 is not served): an audio track's configuration, type only.
package media.audio;

public class AudioOutput {
    public static class TrackConfig {
    }
}
