package app.billing.config;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The VIP state that SubscriptionHelper.updateVipState sets from the stored subscription level. */
public final class ImageBindListener {
    public static final Lazy<MutableStateFlow<Boolean>> subscribedStateFlow =
            LazyKt.lazy(() -> StateFlowKt.MutableStateFlow(false));

    private ImageBindListener() {
    }
}
