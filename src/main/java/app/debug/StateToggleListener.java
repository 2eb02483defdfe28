/*
 * Switch listener that passes the checked state to BillingConfig and then publishes the resulting
 * entitlement on BillingConfig's premium state flow.
 */
package app.debug;

import android.widget.CompoundButton;

import app.billing.config.BillingConfig;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BillingConfig config = BillingConfig.INSTANCE;
        config.getClass();
        config.setTextValue(isChecked);
        MutableStateFlow stateFlow = (MutableStateFlow) BillingConfig.premiumFlow.getValue();
        Object current;
        // The compareAndSet loop repeats until the flow's current value is swapped for
        // hasEntitlement() with no concurrent update in between. hasEntitlement is evaluated again
        // on each retry.
        do {
            current = stateFlow.getValue();
            ((Boolean) current).getClass();
        } while (!stateFlow.compareAndSet(current, config.hasEntitlement()));
    }
}
