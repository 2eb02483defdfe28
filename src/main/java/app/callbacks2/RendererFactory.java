package app.callbacks2;

import android.os.Handler;

public interface RendererFactory {
    MediaRenderer[] createRenderers(Handler handler, PlayerCore.ComponentCallbacks videoListener, PlayerCore.ComponentCallbacks audioListener, PlayerCore.ComponentCallbacks textListener, PlayerCore.ComponentCallbacks metadataListener);
}
