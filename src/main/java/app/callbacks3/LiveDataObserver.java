package app.callbacks3;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.billing.config.BillingConfig;
import logging.Logger;
import app.split2.ToolsFragment;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object event) {
        switch (kind) {
            case 0: {
                Boolean isPro = (Boolean) event;
                boolean running = PdfReaderHomeActivity.isRunning;
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) target;
                activity.getClass();
                if (isPro != null) {
                    boolean hasEntitlement = BillingConfig.INSTANCE.hasEntitlement();
                    activity.showProBadge = isPro && !hasEntitlement;
                    Logger.getInstance().log(StringDecoder.decode("", "") + activity.showProBadge + StringDecoder.decode("", "") + isPro + StringDecoder.decode("", "") + hasEntitlement);
                    View view = activity.proEntryView;
                    if (view != null) {
                        view.setVisibility(activity.showProBadge ? View.VISIBLE : View.GONE);
                    }
                    ImageView imageView = activity.proIcon;
                    if (imageView != null) {
                        imageView.setVisibility(!activity.showProBadge ? View.GONE : View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                Integer featureId = (Integer) event;
                String tag = ToolsFragment.TAG;
                ToolsFragment tool = (ToolsFragment) target;
                tool.getClass();
                AppExecutors.getInstance().mainExecutor.execute(new DeferredTaskRunner(3, tool, featureId));
                return;
            }
        }
    }
}
