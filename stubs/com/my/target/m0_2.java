// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the called members only; no ad is loaded or shown.
package com.my.target;

/** Holds an ad's web view (a), destroyed when the ad goes; b reports an error of that step. */
public class m0_2 {
    public android.webkit.WebView a;

    public static void b(Throwable error) {
    }
}
