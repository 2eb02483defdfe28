package app.ui3;

import app.cache.ActionType;

import billing.BillingService;
import billing.BillingSupportChecker;
import components.DependencyContainer;
import components.InstanceFactory;
import components.QualifiedKey;
import connector.ListenerHolder;
import core.AppInstance;
import fonts.FontRegistry;
import imaging.ImageBindListener;
import results.ResultCallback;
import results.ResultData;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Executor;

public final class ComponentRegistrar2 implements ResultCallback, ImageBindListener, InstanceFactory {

    public final Object target;

    public ComponentRegistrar2(Object obj) {
        this.target = obj;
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
    public Object create(DependencyContainer container) {
        return new BillingService(container.get(Context.class), container.get(AppInstance.class).getKey(), container.getProvider(BillingSupportChecker.class), container.getDeferred(FontRegistry.class), (Executor) container.getQualified((QualifiedKey) this.target));
    }
}
