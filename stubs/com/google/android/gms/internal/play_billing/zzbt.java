// Stand-in for an internal collection type of Play Billing (play-services billing internals), which
// no registry serves: the app's backport helper only hands it to Spliterators as a collection.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractCollection;

public abstract class zzbt extends AbstractCollection {
}
