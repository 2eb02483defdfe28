// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the error a failed myTarget request reports.
package b9;

public interface c_2 {
}
