package ads.extras;

import android.os.Bundle;

/** A unit's network id and the extra values handed to the network with the request. */
public final class AdExtras {
    public final Object id;
    public final Bundle bundle = new Bundle();

    public AdExtras(Object id) {
        this.id = id;
    }

    public Bundle getParams() {
        return bundle;
    }
}
