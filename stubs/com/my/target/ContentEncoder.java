// Stand-in for an internal class of the myTarget SDK, which no registry serves: encodes a banner's
// source when its answer names an encoding.
package com.my.target;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class ContentEncoder {
    private ContentEncoder() {
    }

    public static String encode(String source) {
        return Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
