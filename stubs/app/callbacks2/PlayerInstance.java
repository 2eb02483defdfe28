// Stand-in for media3's Player (media3 is not served), handed to app.listeners.MediaEventListener.
package app.callbacks2;

public interface PlayerInstance {
}
