// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. The data of a media load.
package z0;

public final class s_2 {
}
