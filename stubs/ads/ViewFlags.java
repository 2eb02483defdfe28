// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// which ad views the host gave (bit 8: icon, bit 4: media).
package ads;

public final class ViewFlags {
    public static int flags;

    private ViewFlags() {
    }
}
