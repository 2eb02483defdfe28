// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a banner's
// view whose click listener (b_2) is told the context of a click. Ads are not served, so nothing clicks.
package com.my.target;

import android.content.Context;

public class gc_2 {
    public interface b_2 {
        void b(Context context);
    }
}
