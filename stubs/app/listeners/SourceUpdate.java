// Stand-in for media3's media source update event (media3 is not served), named by
// app.listeners.MediaEventListener.
package app.listeners;

public final class SourceUpdate {
}
