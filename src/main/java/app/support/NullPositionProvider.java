package app.support;

import app.ui2.PositionProvider;

public final class NullPositionProvider implements PositionProvider {
    @Override
    public final int getPosition() {
        PreviewTextLoader.INSTANCE.getClass();
        return -1;
    }
}
