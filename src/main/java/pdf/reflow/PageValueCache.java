package pdf.reflow;

import java.util.concurrent.ConcurrentHashMap;

public final class PageValueCache {
    public static final class Holder {
        public static final PageValueCache INSTANCE = new PageValueCache();
    }

    public final ConcurrentHashMap<Integer, Integer> values = new ConcurrentHashMap<>();

    public final int get(int pageIndex) {
        Integer value = values.get(pageIndex);
        return value != null ? value : 1;
    }
}
