// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package app.task;

/** The audio renderer (MediaCodecAudioRenderer): its event dispatcher, and its listener on the audio sink. */
public class OutputRenderer {
    public EventDispatcher eventDispatcher;

    public class SinkListener {
        public final OutputRenderer this$0 = OutputRenderer.this;
    }
}
