/*
 * Builds a MediaCodec.CryptoInfo.Pattern, taking the count of encrypted blocks first and skipped
 * clear blocks second, in the constructor's order.
 */
package app.font;

import android.media.MediaCodec;

import java.util.Optional;

public final class CryptoPatternHelper {
    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptBlocks, int clearBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, clearBlocks);
    }

    public static void doNothing() {
    }

    public static void checkPresent(Optional optional) {
        optional.isPresent();
    }
}
