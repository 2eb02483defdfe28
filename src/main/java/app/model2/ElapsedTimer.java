package app.model2;

import ads.request.StringDecoder.AdHelpers;

public final class ElapsedTimer {
    public long elapsedMillis;
    public long lastTick;
    public long startMillis;
    public long pausedMillis;
    public long resumedMillis;
    public long stopMillis;

    public final void tick(long now) {
        elapsedMillis += now - lastTick;
        lastTick = now;
        // Decoded values are not used.
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
    }
}
