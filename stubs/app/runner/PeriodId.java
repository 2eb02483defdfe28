// Stand-in for media3's MediaSource (media3 is not served): only its period id type is named, by
// app.listeners.MediaEventListener.
package app.runner;

public interface PeriodId {
    final class Id {
    }
}
