package app.ui.tasks;

import C0.M_2;

import I0.Q_2;

import app.pdf.tasks.CopySelectionTask;
import app.pdf.tasks.LassoTask;

import ads.request.StringDecoder.AdHelpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Ik;
import com.inmobi.media.gi;
import com.inmobi.media.ih;
import com.inmobi.media.mh;
import com.inmobi.media.na_2;

import lib.editor.pdfeditor.PDFPageView;

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ActionRunnable implements Runnable {

    public final Object argument;
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Pdf2WordHelper.INSTANCE.showErrorDialog(
                        (Activity) target,
                        new OutOfMemoryError(AdHelpers.decodeString("", "") + (String) argument));
                return;
            }
            case 1: {
                K0.o_2 holder = (K0.o_2) target;
                int i = M_2.a_5;
                Q_2.b_2 listener = holder.b;
                int j = Q_2.f0;
                listener.this$0.r.r((I0.m_2) argument);
                return;
            }
            case 2: {
                WPSPreviewActivity.Companion companion = WPSPreviewActivity.Companion;
                WPSPreviewActivity activity = (WPSPreviewActivity) target;
                if (activity.isAlive()) {
                    Object systemServive = activity.getSystemService(AdHelpers.decodeString("", ""));
                    InputMethodManager manager = systemServive instanceof InputMethodManager ? (InputMethodManager) systemServive : null;
                    if (manager != null)
                        manager.showSoftInput((EditText) argument, 1);
                }
                return;
            }
            case 3: {
                Bitmap bitmap = BitmapFactory.decodeFile((String) argument);
                ((ImageView) target).setImageBitmap(bitmap);
                return;
            }
            case 4: {
                Ik ik = (Ik) target;
                Ik.a(ik, (String) argument);
                return;
            }
            case 5: {
                gi.d((gi) target, (String) argument);
                return;
            }
            case 6: {
                ih.a((mb.l) target, (mh) argument);
                return;
            }
            case 7: {
                na_2.b((na_2) target, (AdMetaInfo) argument);
                return;
            }
            case 8: {
                CopySelectionTask editTask = (CopySelectionTask) target;
                PDFPageView view = editTask.editor.page;
                if (view != null)
                    view.copySelectedText((String) argument);
                return;
            }
            case 9: {
                LassoTask lassoTask = (LassoTask) target;
                lassoTask.editor.startSelection((RectF) argument, (RectF) argument, (RectF) argument);
                lassoTask.editor.view.invalidate();
                return;
            }
            default: {
                DecryptAndCopyExecutor executor = (DecryptAndCopyExecutor) target;
                executor.callback.onError((Throwable) argument);
            }
        }
    }
}
