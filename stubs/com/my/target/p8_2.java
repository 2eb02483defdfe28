// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the promo banner view
// whose second button (h) a tap is compared with (app.print.ActionClickListener2 kind 1). It shows no ad.
package com.my.target;

import android.view.View;

public class p8_2 {
    public View h;
}
