// Stand-in for an internal collection type of Google Mobile Ads (play-services-ads), which no
// registry serves: the app's backport helper only hands it to Spliterators as a collection.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;

public abstract class zzgub extends AbstractCollection {
}
