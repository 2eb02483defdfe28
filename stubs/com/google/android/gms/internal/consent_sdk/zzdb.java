// Stand-in for an internal collection type of UMP (the consent SDK), which no registry serves: the
// app's backport helper only hands it to Spliterators as a collection.
package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractCollection;

public abstract class zzdb extends AbstractCollection {
}
