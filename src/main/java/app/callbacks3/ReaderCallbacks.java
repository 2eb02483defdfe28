package app.callbacks3;

import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ads.listener.AdShowListener;
import ads.request.StringDecoder;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;
import app.cache.ActionType;
import permissions.PermissionRequester;
import app.split2.PermissionFragment;
import app.state.AppState;
import app.support.PdfStrings;
import app.support.PermissionState;
import app.support.ScreenNames;
import app.ui3.FragmentPresenter;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ReaderCallbacks implements T3.b_2, AdShowListener, results.ResultCallback, d8.b_2, Continuation {

    public final int kind;
    public final Object target;

    public ReaderCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(X5.a_2 state) {
        ((PdfReaderHomeActivity) target).handleResult(state);
    }

    @Override
    public void onResult(Object value) {
        switch (kind) {
            case 2: {
                results.ResultData result = (results.ResultData) value;
                FragmentPresenter presenter = (FragmentPresenter) target;
                presenter.onPickerResult(result, ActionType.RESULT);
                return;
            }
            default: {
                Boolean granted = (Boolean) value;
                PermissionFragment fragment = (PermissionFragment) target;
                fragment.isRequesting = false;
                fragment.isWaitingResult = false;
                if (granted) {
                    PermissionState.onGranted();
                    StringDecoder.decode("", "");
                    String pdfTag = PdfStrings.TAG;
                    String screenTag = ScreenNames.TAG;
                    AppState state = AppState.INSTANCE;
                    AnalyticsTracker.logEvent(fragment.requireContext(), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    AnalyticsTracker.logEvent(fragment.requireContext(), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    kotlin.Lazy<?> delegate = EventReporter.delegate;
                    String label;
                    if (!ReaderApplication.isTrackingEnabled) {
                        label = StringDecoder.decode("", "");
                    } else if (ReaderApplication.trackingMuted) {
                        label = "";
                    } else {
                        label = StringDecoder.decode("", "");
                    }
                    EventReporter.report(label, StringDecoder.decode("", ""));
                    fragment.proceed();
                } else {
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    if (PermissionRequester.shouldShowRationale(
                            StringDecoder.decode("", ""),
                            activity)) {
                        StringDecoder.decode("",
                                "");
                        String pdfTag = PdfStrings.TAG;
                        String screenTag = ScreenNames.TAG;
                        AppState state = AppState.INSTANCE;
                        AnalyticsTracker.logEvent(fragment.requireContext(), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        fragment.onDenied(0);
                    } else {
                        StringDecoder.decode("", "");
                        String pdfTag = PdfStrings.TAG;
                        String screenTag = ScreenNames.TAG;
                        AppState state = AppState.INSTANCE;
                        AnalyticsTracker.logEvent(fragment.requireContext(), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        fragment.onDenied(1);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void b(d8.a_2 handler) {
        a8.a_2 owner = (a8.a_2) target;
        synchronized (owner) {
            if (owner.b instanceof d8.c_2) {
                owner.c.add(handler);
            }
            owner.b.b(handler);
        }
    }

    @Override
    public void onAdShow() {
        if (((WPSPreviewActivity) target).adView != null) {
            ((WPSPreviewActivity) target).adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }
}
