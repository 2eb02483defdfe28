package app.callbacks2;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.my.target.gc_2;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PolicyOverloadActivity;

import app.listeners.PlayerEventListener;
import app.tasks2.ClipboardListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;

public final class MetadataEventAction implements ClipboardListener.Action, gc_2.b_2, com.my.target.t_2.a_2,
        com.google.firebase.storage.q_2.a_2, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object payload;

    public MetadataEventAction(PlayerEventListener.EventTime eventInfo, PlaybackException error) {
        this.kind = 2;
        this.payload = error;
    }

    public MetadataEventAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            case 1:
                ((media.PlayerApi.EventListener) listener).onMetadata((Metadata) this.payload);
                return;
            default:
                ((PlayerEventListener) listener).onPlayerError((PlaybackException) this.payload);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return PolicyOverloadActivity.handleInsets((PolicyOverloadActivity) this.payload, view, windowInsetsCompat);
    }

    @Override
    public void b(Context context) {
        com.my.target.G_2 controller = (com.my.target.G_2) this.payload;

        com.my.target.A_2 listener = controller.j;
        if (listener != null) {
            listener.c();
        }

        controller.i();

        View banner = controller.d;
        Context bannerContext = banner.getContext();

        controller.c.d(controller.a, bannerContext);
    }

    @Override
    public void f(Object o1, Object o2) {
        OnSuccessListener listener = (OnSuccessListener) o1;
        com.google.firebase.storage.o_2.a_2 result = (com.google.firebase.storage.o_2.a_2) o2;
        com.google.firebase.storage.o_2 task = (com.google.firebase.storage.o_2) this.payload;

        com.google.firebase.storage.p_2.c.b(task);

        listener.onSuccess(result);
    }
}
