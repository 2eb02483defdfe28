/*
 * A native ad whose id comes from a builder holding "VKVideo@", passed to LogMessageBuilder.build
 * with a null first argument.
 */
package app.ads.vk;

import ads.base.NativeAd;
import app.strings.LogMessageBuilder;

public final class VideoTitleProvider extends NativeAd {
    @Override
    public final String getAdId() {
        final StringBuilder builder = new StringBuilder();
        builder.append("VKVideo@");
        return LogMessageBuilder.build(null, builder);
    }
}
