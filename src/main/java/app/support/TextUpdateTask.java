package app.support;

import android.widget.TextView;

import ads.request.StringDecoder;
import app.ui2.PositionProvider;

public final class TextUpdateTask implements Runnable {
    public final int expectedPosition;
    public final String key;
    public final PositionProvider positionProvider;
    public final TextView textView;
    public final String value;

    public TextUpdateTask(String key, String value, PositionProvider positionProvider, int expectedPosition, TextView textView) {
        this.key = key;
        this.value = value;
        this.positionProvider = positionProvider;
        this.expectedPosition = expectedPosition;
        this.textView = textView;
    }

    @Override
    public final void run() {
        PreviewTextLoader.textCache.put(key, value);

        PositionProvider provider = positionProvider;

        int currentPosition;
        try {
            currentPosition = provider.getPosition();
        } catch (Exception e) {
            currentPosition = -1;
        }

        if (expectedPosition != currentPosition) {
            StringDecoder.decodeString("", "");
            return;
        }

        textView.setText(value);
    }
}
