package app.dispatch3;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.B1_2;

import app.function.Callback;

public final class AppSetIdMapper implements Callback {

    @Override
    public Object invoke(final Object shared) {
        return B1_2.a((AppSetIdInfo) shared);
    }
}
