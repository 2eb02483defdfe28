// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: an ad's
// loader with its listener (b), told once whether the ad loaded (b_3.a). Ads are not served: no ad
// loads, so the listener is never told by the SDK.
package com.my.target;

public class b_2 {
    public b_3 b;

    public interface b_3 {
        void a(boolean loaded);
    }
}
