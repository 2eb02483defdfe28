// Stand-in for an internal class of Play Billing, which no registry serves: the completer that a
// zzr step is handed. Billing is not served here, so nothing completes it.
package com.google.android.gms.internal.play_billing;

public class zzp {
}
