// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the loading error with its code (a) and message (b).
package X8;

public class x0_2 implements b9.c_2 {
    public final int a;
    public final String b;

    public x0_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    /** What every request answers here: no ad. */
    public static x0_2 noAd() {
        return new x0_2(1000, "No ad");
    }
}
