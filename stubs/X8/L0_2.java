// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: a type the stats
// batch (r0_2.a_2) names; no member is called.
package X8;

public class L0_2 {
}
