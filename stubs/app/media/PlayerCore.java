// Stand-in for media3's Player (media3 is not served): only its listener type is named, by
// app.listeners.MediaEventListener.
package app.media;

public interface PlayerCore {
    interface Listener {
    }
}
