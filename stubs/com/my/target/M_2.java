// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the called members only; no ad is loaded or shown.
package com.my.target;

/** An ad request's parameters, as the ad loader (Y_2) takes them. */
public class M_2 {
    /** The request's parameters and its events (app.callbacks2.DispatchRunnable kind 6 reads them). */
    public final java.util.Map a = new java.util.HashMap();
    public final java.util.Map b = new java.util.HashMap();

    /** The banner load parameters (ui.callbacks.CallbackAdapter hands them to MyTargetView.b). */
    public static final class a_2 {
    }
}
