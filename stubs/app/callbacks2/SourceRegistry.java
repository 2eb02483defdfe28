// Stand-in for media3's MediaSourceList (media3 is not served): its forwarding listener (Holder, outer: the
// list) reaches the list's event listener (host), which app.callbacks2.UiUpdateTask kind 0 tells of a load event.
package app.callbacks2;

public class SourceRegistry {
    public Listener host;

    public static class Holder {
        public SourceRegistry outer;
    }

    /** media3's MediaSourceEventListener: told of a load event of a window's period. */
    public interface Listener {
        default void notifyEvent(Integer windowIndex, app.runner.PeriodId.Id periodId, app.runner.Config info, app.runner.Defaults data) {
        }

        /** Told of a window's period's load data (app.callbacks2.TaskRunnable kind 0). */
        default void onLoadEvent(Integer windowIndex, app.runner.PeriodId.Id periodId, app.runner.Defaults data) {
        }
    }
}
