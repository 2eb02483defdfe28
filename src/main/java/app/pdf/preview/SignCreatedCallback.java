package app.pdf.preview;

import android.view.View;

import java.util.ArrayList;

import lambdas.ActionTask;
import adapters.SignListAdapter;
import app.ads.CallbackRunnable;
import listeners.SignCreateListener;
import reflect.PropertyRef;
import signstore.SignItem;
import signstore.SignPrefs;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class SignCreatedCallback implements SignCreateListener {
    public final DrawSignCallback parent;
    public final SignItem signature;
    public final String tag;

    public SignCreatedCallback(DrawSignCallback parent, SignItem signature, String tag) {
        this.parent = parent;
        this.signature = signature;
        this.tag = tag;
    }

    @Override
    public final void onComplete() {
        SignPrefs prefs = SignPrefs.INSTANCE;

        PropertyRef<Object> prop = SignPrefs.properties[0];
        boolean isSaveChecked = (Boolean) SignPrefs.saveSignDelegate.getValue(prefs, prop);

        SignItem item = signature;
        DrawSignCallback callback = parent;

        if (isSaveChecked) {
            SignCreateView signCreateView = callback.activity.signCreateView;
            if (signCreateView != null && item != null) {
                if (signCreateView.binding.savedListLayout.getVisibility() == View.VISIBLE) {
                    SignListAdapter signAdapter = signCreateView.signAdapter;
                    signAdapter.items.add(0, item);
                    signAdapter.notifyDataSetChanged();
                } else {
                    ArrayList<SignItem> singletonList = new ArrayList<>();
                    singletonList.add(item);
                    AppExecutors.getInstance().backgroundExecutor
                            .execute(new CallbackRunnable(signCreateView, singletonList, 3));
                }
                signCreateView.binding.signRecyclerView.p0(0);
            }
        }

        callback.activity.handler.postDelayed(new ActionTask(6, this, tag, item), 200L);
    }
}
