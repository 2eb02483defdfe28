// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: a lookup of a value by name (PdfReaderSupport kind 5 answers it).
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String name);
}
