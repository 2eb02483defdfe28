package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.PlayerApi;

public final class PositionDiscontinuityEvent implements ClipboardListener.Action {
    public final int reason;
    public final PlayerApi.PositionState oldPosition;
    public final PlayerApi.PositionState newPosition;

    public PositionDiscontinuityEvent(PlayerApi.PositionState oldPosition, PlayerApi.PositionState newPosition, int reason) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        int reason = this.reason;
        listener.onPositionDiscontinuity(reason);
        listener.onPositionDiscontinuity(this.oldPosition, this.newPosition, reason);
    }
}
