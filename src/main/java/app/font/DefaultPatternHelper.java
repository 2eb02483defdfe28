/*
 * Returns a new crypto pattern with zero encrypted and zero clear blocks on each call.
 */
package app.font;

import android.media.MediaCodec;

public final class DefaultPatternHelper {
    public static MediaCodec.CryptoInfo.Pattern defaultCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void emptyAction() {
    }
}
