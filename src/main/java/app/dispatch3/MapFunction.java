package app.dispatch3;

import com.inmobi.media.gi;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapFunction implements Function2 {

    @Override
    public Object invoke(final Object shared, final Object map) {
        return gi.a((String) shared, (Map) map);
    }
}
