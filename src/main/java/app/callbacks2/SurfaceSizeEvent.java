package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.PlayerApi;

public final class SurfaceSizeEvent implements ClipboardListener.Action {
    public final int width;
    public final int height;

    public SurfaceSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        listener.onSurfaceSizeChanged(this.width, this.height);
    }
}
