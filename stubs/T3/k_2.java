// Stand-in for an obfuscated SDK internal that is not served: the SDK's last state (d) and the
// requests waiting for it (c).
package T3;

import java.util.ArrayList;

public final class k_2 {
    public static final ArrayList<d_2> c = new ArrayList<>();
    public static X5.a_2 d;

    private k_2() {
    }
}
