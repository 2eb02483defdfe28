package app.callbacks3;

import android.os.Handler;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.measurement.internal.zzjj;

import java.util.EnumMap;

import app.adapter.SourceAdapter;
import app.cache.PermissionResult;
import app.consent.ConsentSource;
import app.util.LazyValue;
import app.factory.ValueFactory;
import app.holder.ValueHolder;
import app.listeners.PermissionCallback;
import app.source.DataSource;
import app.ui.tasks.SwitchRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class AdStateHolder implements PermissionCallback, CustomEventInterstitialListener, ValueFactory {
    public final int kind;
    public final Object state;

    public AdStateHolder(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object create() {
        SourceAdapter sourceAdapter = new SourceAdapter((DataSource) this.state);
        LazyValue lazyValue = new LazyValue(sourceAdapter);
        return new ValueHolder(lazyValue);
    }

    @Override
    public void onDenied() {
        PermissionResult permissionResult = PermissionResult.DENIED;
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) this.state;
        pdfReaderHomeActivity.onPermissionResult(permissionResult);
        pdfReaderHomeActivity.permissionTimer.cancel();
    }

    @Override
    public void onCancelled() {
        PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) this.state;
        pdfReaderHomeActivity.permissionRequesting = false;
        Handler handler = pdfReaderHomeActivity.mainHandler;
        if (handler != null) {
            handler.post(new SwitchRunnable(pdfReaderHomeActivity, 3));
        }
    }

    // Maps a numeric status code to its consent source; unknown codes stay UNSET
    public void setStatusFromCode(zzjj key, int status) {
        ConsentSource consentSource = ConsentSource.UNSET;
        if (status != -30) {
            if (status != -20) {
                if (status != -10) {
                    if (status != 0) {
                        if (status == 30) {
                            consentSource = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        consentSource = ConsentSource.API;
                    }
                } else {
                    consentSource = ConsentSource.MANIFEST;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) this.state).put(key, consentSource);
    }

    public void setStatus(zzjj key, ConsentSource status) {
        ((EnumMap) this.state).put(key, status);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                StringBuilder sb = new StringBuilder("1");
                for (zzjj key : zzjj.values()) {
                    ConsentSource status = (ConsentSource) ((EnumMap) this.state).get(key);
                    sb.append((status != null ? status : ConsentSource.UNSET).code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public AdStateHolder() {
        this.kind = 4;
        this.state = new EnumMap<>(zzjj.class);
    }

    public AdStateHolder(CustomEventAdapter customEventAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.kind = 1;
        this.state = mediationInterstitialListener;
    }

    public AdStateHolder(EnumMap map) {
        this.kind = 4;
        this.state = new EnumMap<>(zzjj.class);
        ((EnumMap) this.state).putAll(map);
    }
}
