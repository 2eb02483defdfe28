// Stand-in for media3's MediaSourceList (media3 is not served): its forwarding listener (Holder, outer: the
// list) reaches the list's event listener (host), which app.callbacks2.UiUpdateTask kind 0 tells of a load event.
package app.callbacks2;

public class SourceRegistry {
    public app.runner.Host host;

    public static class Holder {
        public SourceRegistry outer;
    }
}
