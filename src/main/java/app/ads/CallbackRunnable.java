/*
 * Holds two untyped objects and a type code, and run() casts them to the classes that code expects
 * before performing one callback. Type 0 sets a blurred window background, 1 deletes a folder by
 * name, 2 forwards a billing result to a listener, and any other code refills a signature list.
 * The second constructor takes its arguments in a different order from the first.
 */
package app.ads;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.internal.play_billing.zzc;

import java.util.ArrayList;
import java.util.List;

import app.notes.FolderRepository;
import app.print.SignAdapter;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView;

public final class CallbackRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public CallbackRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((BlurBackgroundTask) this.first).overlay.a.getWindow().setBackgroundDrawable((BitmapDrawable) this.second);
                return;
            case 1:
                FolderRepository.getInstance((PdfAndFolderSearchActivity) this.second).deleteByName((String) this.first);
                return;
            case 2:
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.first;
                com.android.billingclient.api.e_2 result = (com.android.billingclient.api.e_2) this.second;
                // When f.b is null, the result is dropped and only a log line is written.
                if (client.f.b != null) {
                    client.f.b.c(result, null);
                } else {
                    zzc.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            default:
                SignCreateView signCreateView = (SignCreateView) this.second;
                // The list is shown and the loading view hidden before the items are replaced.
                signCreateView.binding.signList.setVisibility(View.VISIBLE);
                signCreateView.binding.loadingView.setVisibility(View.GONE);
                SignAdapter adapter = signCreateView.getPathAdapter();
                ArrayList items = adapter.getSigns();
                // The adapter's own list is cleared and refilled in place from first, which must
                // be a List, then notifyDataSetChanged() refreshes every row.
                items.clear();
                items.addAll((List) this.first);
                adapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Note the argument order: the callback becomes second, and the type comes last rather than
     * first.
     */
    public CallbackRunnable(KeyEvent.Callback callback, Object first, int type) {
        this.type = type;
        this.second = callback;
        this.first = first;
    }
}
