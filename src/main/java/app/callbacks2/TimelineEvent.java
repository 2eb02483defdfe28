package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.PlayerApi;

public final class TimelineEvent implements ClipboardListener.Action {
    public final PlayerSnapshot player;
    public final int reason;

    public TimelineEvent(PlayerSnapshot snapshot, int reason) {
        this.player = snapshot;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        listener.onTimelineChanged(this.player.timeline, this.reason);
    }
}
