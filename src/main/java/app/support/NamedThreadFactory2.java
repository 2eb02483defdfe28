package app.support;

import java.util.concurrent.ThreadFactory;

import ads.request.StringDecoder;

public final class NamedThreadFactory2 implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringDecoder.decodeString("", ""));
    }
}
