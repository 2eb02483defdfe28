package app.tasks2;

/** The clock a player's PlaybackClock is built on. */
public interface TimeSource {
}
