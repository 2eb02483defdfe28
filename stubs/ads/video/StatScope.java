// Stand-in for an internal enum of the myTarget SDK used by the app's copies of its classes
// (ads.video): which statistics a holder keeps.
package ads.video;

public enum StatScope {
    DEFAULT
}
