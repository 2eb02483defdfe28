// Stand-in for an internal class of Play Billing, which no registry serves: the billing result that
// app.ads.CallbackRunnable kind 2 relays to the purchases listener. Billing is not served, so none is made.
package com.android.billingclient.api;

public class e_2 {
}
