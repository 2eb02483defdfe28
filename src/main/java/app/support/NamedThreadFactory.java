package app.support;

import java.util.concurrent.ThreadFactory;

import ads.request.StringDecoder.AdHelpers;

public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, AdHelpers.decodeString("", ""));
    }
}
