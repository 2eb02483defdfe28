// Stand-in for media3's AudioSink (media3 is not served): only its configuration type is named,
// by app.listeners.MediaEventListener.
package app.audio;

public interface AudioOutput {
    /** The audio track configuration reported when the sink is set up or released. */
    final class Config {
    }
}
