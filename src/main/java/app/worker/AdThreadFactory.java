/*
 * Creates threads named "AdWorker(prefix) #n", numbering them from 1 upward across every thread
 * this factory makes. The AtomicInteger keeps numbers unique when several threads ask at once.
 */
package app.worker;

import ads.request.StringDecoder.TextFormatter;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdThreadFactory
    implements ThreadFactory
{
    public final String prefix;
    public final AtomicInteger threadNumber;

    public AdThreadFactory(String prefix) {
        this.prefix = prefix;
        threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final var num = threadNumber.getAndIncrement();
        var name = prefix;
        // The 12 counts the fixed characters of "AdWorker(" and ") #". For example, the third
        // thread with prefix "net" is named "AdWorker(net) #3".
        int capacity = TextFormatter.capacityFor(12, String.valueOf(num).length(), name);
        return new Thread(runnable, new StringBuilder(capacity)
                .append("AdWorker(").append(name).append(") #").append(num).toString());
    }
}
