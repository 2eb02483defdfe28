// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: its per-app maps of named values (PdfReaderSupport kind 5 reads one by app id).
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public final class zzhs {
    public final Map<String, Map<String, String>> d = new HashMap<>();
}
