package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.PlayerApi;

public final class PlayerErrorEvent implements ClipboardListener.Action {
    public final int eventType;
    public final PlayerSnapshot player;

    public PlayerErrorEvent(PlayerSnapshot snapshot, int type) {
        this.eventType = type;
        this.player = snapshot;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerSnapshot snapshot = this.player;
        int type = this.eventType;
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        switch (type) {
            case 0: {
                int mode = PlayerCore.MODE;
                listener.onPlaybackStateChanged(snapshot.playbackState);
                break;
            }
            default: {
                int mode = PlayerCore.MODE;
                listener.onPlayerError(snapshot.error);
                break;
            }
        }
    }
}
