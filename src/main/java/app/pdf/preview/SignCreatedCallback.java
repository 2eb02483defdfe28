package app.pdf.preview;

import android.view.View;

import java.util.ArrayList;

import lambdas.ActionTask;
import app.print.SignAdapter;
import app.ads.CallbackRunnable;
import listeners.SignCreateListener;
import reflect.PropertyRef;
import db.entity.SignPath;
import signstore.SignPrefs;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class SignCreatedCallback implements SignCreateListener {
    public final DrawSignCallback parent;
    public final SignPath signature;
    public final String tag;

    public SignCreatedCallback(DrawSignCallback parent, SignPath signature, String tag) {
        this.parent = parent;
        this.signature = signature;
        this.tag = tag;
    }

    @Override
    public final void onComplete() {
        SignPrefs prefs = SignPrefs.INSTANCE;

        PropertyRef<Object> prop = SignPrefs.properties[0];
        boolean isSaveChecked = (Boolean) SignPrefs.saveSignDelegate.getValue(prefs, prop);

        SignPath item = signature;
        DrawSignCallback callback = parent;

        if (isSaveChecked) {
            SignCreateView signCreateView = callback.activity.signCreateView;
            if (signCreateView != null && item != null) {
                if (signCreateView.binding.signList.getVisibility() == View.VISIBLE) {
                    SignAdapter signAdapter = signCreateView.getPathAdapter();
                    signAdapter.getSigns().add(0, item);
                    signAdapter.notifyDataSetChanged();
                } else {
                    ArrayList<SignPath> singletonList = new ArrayList<>();
                    singletonList.add(item);
                    AppExecutors.getInstance().backgroundExecutor
                            .execute(new CallbackRunnable(signCreateView, singletonList, 3));
                }
                signCreateView.binding.signList.scrollToPosition(0);
            }
        }

        callback.activity.handler.postDelayed(new ActionTask(6, this, tag, item), 200L);
    }
}
