// Stand-in for an internal class of Play Billing, which no registry serves: the client's broadcast
// manager (b_2.f) holding the purchases listener (b) that app.ads.CallbackRunnable kind 2 tells of a
// result. Billing is not served here, so no listener is ever registered.
package com.android.billingclient.api;

import java.util.List;

public class BroadcastManager {
    public interface Listener {
        void c(e_2 result, List<?> purchases);
    }

    public Listener b;
}
