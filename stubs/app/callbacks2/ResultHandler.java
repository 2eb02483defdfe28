// Stand-in for media3's MediaPeriodQueue (media3 is not served): its analytics collector (delegate),
// which app.callbacks2.BackgroundTask kind 0 tells of the updated period queue.
package app.callbacks2;

public class ResultHandler {
    public app.listeners.MediaEventListener delegate;
}
