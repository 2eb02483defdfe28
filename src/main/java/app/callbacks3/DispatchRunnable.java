package app.callbacks3;

import android.content.Context;
import android.os.Bundle;

import androidx.profileinstaller.ProfileInstaller;

import com.google.android.spw.ss.control.Spreadsheet;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.dialog2.CenterProgressDialog;
import app.filewatch.FileScanner;
import app.insets.ActivityExtKt;
import app.pdffiles.FileItem;
import app.search.PreviewSelectionViewModel;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WpsScrollHandle;

public final class DispatchRunnable implements Runnable {
    public final int action;

    public final Object activity;

    public DispatchRunnable(Object obj, int actionType) {
        this.action = actionType;
        this.activity = obj;
    }

    @Override
    public final void run() {
        Map objects = null;
        g8.n_2.a_2 req;
        switch (action) {
            case 0:
                PDFChooseActivity.Companion companion;
                companion = PDFChooseActivity.Companion;
                PDFChooseActivity act = (PDFChooseActivity) activity;
                if (ActivityExtKt.isActivityAlive(act) && act.pendingRefresh) {
                    act.pendingRefresh = false;
                    PreviewSelectionViewModel viewModel = act.getViewModel();
                    AtomicBoolean initialized = FileScanner.initialized;
                    ArrayList allFiles = FileScanner.InstanceHolder.instance.getVisibleFiles();

                    ArrayList filteredList = new ArrayList<>();

                    for (Object o : allFiles) {
                        FileItem item = (FileItem) o;
                        if (item.status == 0) filteredList.add(o);
                    }
                    viewModel.filterDocuments(Ya.p_2.O(filteredList), act.filterMode);

                    act.getHandler().removeCallbacks(act.loadingRunnable);

                    Xa.j_2 dialog = act.progressDialog;
                    if (((CenterProgressDialog) dialog.getValue()).isShowing()) {
                        ((CenterProgressDialog) dialog.getValue()).dismiss();
                    }
                }
                break;
            case 1:
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(() -> ProfileInstaller.writeProfile((Context) activity));
                break;
            case 2:
                WPSViewerScrollHandleInter.autoHide((WPSViewerScrollHandleInter) activity);
                break;
            case 3:
                WpsScrollHandle.hideHandle((WpsScrollHandle) activity);
                break;
            case 4:
                Spreadsheet spw = (Spreadsheet) activity;
                X6.a_2 control = spw.k;
                if (!(control == null || spw.l == null)) {
                    com.google.android.spw.ss.model.baseModel.d_2 sheet = null;
                    if (!(control.f() == null || spw.k.f().b() == null || (sheet = spw.l.r(spw.h)) == null)) {
                        spw.k.e(1073741824, spw.j + " : " + spw.i(sheet));
                        spw.k.e(26, false);
                        spw.k.e(536870923, null);

                        if (spw.d.compareAndSet(false, true)) {
                            com.google.android.spw.ss.model.baseModel.e_2 sheetModel = spw.l;
                            new X6.c_2(spw, sheetModel).start();
                        }
                        spw.postInvalidate();

                        i7.e_2 drawState = spw.m;
                        if (drawState != null) {
                            drawState.c();
                        }
                    }
                }
                return;
            case 5:
                androidx.fragment.app.g_2 fragment = (androidx.fragment.app.g_2) activity;
                androidx.fragment.app.N_2 manager = fragment.S;
                Bundle bundle = fragment.d;
                manager.f.b(bundle);
                fragment.d = null;
                break;
            default:
                req = (g8.n_2.a_2) activity;
                req.b.set(null);
                synchronized (req) {
                    if (req.a.isMarked()) {
                        objects = req.a.getReference().a();
                        AtomicMarkableReference<g8.e_2> markedRef = req.a;
                        markedRef.set(markedRef.getReference(), false);
                    }
                }
                if (objects != null) {
                    g8.n_2 metadata = req.this$0;
                    metadata.a.g(objects, metadata.c, req.c);
                }
        }
    }
}
