package app.dispatch3;

import com.inmobi.media.mh;

import app.function.Callback;
import app.metrics.Metrics;
import app.sync.Guard;
import app.upload.Uploader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingResultHandler implements com.android.billingclient.api.PurchasesResponseListener, Guard.Section {
    public final Object first;
    public final Object second;

    public BillingResultHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List purchases) {
        mh.b((mh) this.first, (Callback) this.second, result, purchases);
    }

    @Override
    public Object perform() {
        Uploader uploader = (Uploader) this.first;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            Metrics.DropReason reason = Metrics.DropReason.INVALID_PAYLOD;
            String str = (String) entry.getKey();
            uploader.counter.record(count, str, reason);
        }
        return null;
    }
}
