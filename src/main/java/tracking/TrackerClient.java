package tracking;

/** The client the first-run flow's events go out through (EventTracker.client); no member of it is read here. */
public final class TrackerClient {
}
