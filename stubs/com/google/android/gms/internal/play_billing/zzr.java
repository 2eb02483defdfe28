// Stand-in for an internal interface of Play Billing, which no registry serves: a step that is given
// a completer and returns a tag naming it (app.worker.ReconnectRequest).
package com.google.android.gms.internal.play_billing;

public interface zzr {
    Object zza(zzp completer);
}
