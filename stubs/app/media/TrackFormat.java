// Stand-in for media3's Format (media3 is not served): the format an input format change reports
// (app.listeners.MediaEventListener).
package app.media;

public final class TrackFormat {
}
