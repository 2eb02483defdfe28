package app.ui3;

import app.cache.ActionType;

import billing.BillingService;
import billing.BillingSupportChecker;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import connector.ListenerHolder;
import core.AppInstance;
import fontsapi.FontRegistry;
import imaging.ImageBindListener;
import results.ResultCallback;
import results.ResultData;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Executor;

public final class ComponentRegistrar2 implements ResultCallback, ImageBindListener, ComponentFactory {

    public final Object target;

    public ComponentRegistrar2(Object target) {
        this.target = target;
    }

    @Override
    public void onBind(Bundle bundle) {
        ((ListenerHolder) this.target).listener.onBind(bundle);
    }

    @Override
    public void onResult(Object obj) {
        ResultData result = (ResultData) obj;
        FragmentPresenter fragmentPresenter = (FragmentPresenter) this.target;
        fragmentPresenter.getClass();
        fragmentPresenter.onPickerResult(result, ActionType.DOCUMENT);
    }

    @Override
    public Object create(ComponentContainer container) {
        return new BillingService(container.get(Context.class), container.get(AppInstance.class).getKey(), container.getProvider(BillingSupportChecker.class), container.getDeferred(FontRegistry.class), (Executor) container.get((Qualified) this.target));
    }
}
