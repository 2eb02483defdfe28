package app.dispatch3;

import com.inmobi.media.mh;

import app.function.Callback;

import java.util.List;

public final class BillingCallback implements com.android.billingclient.api.PurchasesResponseListener {
    public final mh owner;
    public final Callback callback;

    public BillingCallback(Callback callback, mh owner) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List purchases) {
        mh.a(owner, callback, result, purchases);
    }
}
