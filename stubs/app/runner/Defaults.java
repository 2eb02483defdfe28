// Stand-in for media3's MediaLoadData (media3 is not served): handed through app.runner.TaskRunner kind 0
// and lambdas.ActionTask kind 1.
package app.runner;

public class Defaults {
}
