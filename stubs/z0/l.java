// Stand-in for media3's FlagSet (not served), under its shrunk name: called members only. A set of event flags.
package z0;

public final class l {
}
