package app.callbacks2;

import app.tasks2.ClipboardListener;

import media.PlayerApi;

public final class VolumeEvent implements ClipboardListener.Action {
    public final float volume;

    public VolumeEvent(float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        listener.onVolumeChanged(this.volume);
    }
}
