package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.MediaEntry;
import media.PlayerApi;

public final class MediaItemTransitionEvent implements ClipboardListener.Action {
    public final MediaEntry mediaItem;
    public final int reason;

    public MediaItemTransitionEvent(MediaEntry mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        listener.onMediaItemTransition(this.mediaItem, this.reason);
    }
}
