package app.dispatch3;

import app.function.Callback;

import com.inmobi.media.Og;

public final class StringMapper implements Callback {

    @Override
    public Object invoke(final Object shared) {
        return Og.b((String) shared);
    }
}
