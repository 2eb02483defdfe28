// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a carousel
// card's holder whose listener (a) hears a card's click (j) and its show (g). Ads are not served, so
// no card is ever shown and nothing is told.
package com.my.target;

import android.content.Context;

import ads.video.HtmlAdSlot;

public class L0_2 {
    public Listener a;

    public interface Listener {
        void j(HtmlAdSlot slot, String url, int clickType, Context context);

        void g(HtmlAdSlot slot, Context context);
    }
}
