// Stand-in for media3's LoadEventInfo (media3 is not served): handed through app.runner.TaskRunner kind 0.
package app.runner;

public class Config {
}
