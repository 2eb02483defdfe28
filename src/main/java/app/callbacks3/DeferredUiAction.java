package app.callbacks3;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.inmobi.media.A0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.data2.ReaderSettings;
import app.dialog.BottomDialog;
import app.split2.ToolsFragment;
import app.state.AppState;
import app.tasks.DispatchRunnable;
import app.insets.ActivityUtils;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class DeferredUiAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredUiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String tag = BaseActivity.TAG;
                BaseActivity baseActivity = (BaseActivity) target;
                if (ActivityUtils.isActivityAlive(baseActivity)) {
                    baseActivity.lastShownTime = System.currentTimeMillis();
                    Dialog dialog = baseActivity.bottomDialog;
                    if (dialog != null && dialog.isShowing()) {
                        BottomDialog shownDialog = baseActivity.bottomDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                    baseActivity.bottomDialog = new BottomDialog(baseActivity);
                    baseActivity.bottomDialog.show();
                    break;
                }
                break;
            case 1:
                PDFChooseActivity.Companion chooseCompanion = PDFChooseActivity.Companion;
                ((PDFChooseActivity) target).finish();
                break;
            case 2:
                PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) target;
                pdfReaderHomeActivity.applyTab(pdfReaderHomeActivity.pendingTab);
                break;
            case 3:
                SplashActivity.Companion splashCompanion = SplashActivity.Companion;
                SplashActivity splashActivity = (SplashActivity) target;
                AppPrefs.init(splashActivity);
                AppPrefs.apply(splashActivity);
                break;
            case 4:
                A0_2.a((A0_2) target);
                break;
            case 5:
                X8.m1_2 batcher = (X8.m1_2) target;
                HashMap hashMap;
                synchronized (batcher) {
                    hashMap = batcher.g;
                    batcher.g = new HashMap();
                }
                if (batcher.f) {
                    Context context = batcher.e;
                    if (context != null) {
                        X8.r0_2 sender = batcher.c;
                        X8.h1_2 source = batcher.d;
                        sender.getClass();
                        Iterator it = hashMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            X8.L0_2 key = (X8.L0_2) entry.getKey();
                            X8.m1_2.a_2 group = (X8.m1_2.a_2) entry.getValue();
                            if (!group.a.isEmpty()) {
                                X8.r0_2.c(new X8.r0_2.a_2(source, key, group.a), context);
                            }
                            for (Map.Entry entry2 : (Set<Map.Entry>) group.b.entrySet()) {
                                X8.Q_2 subKey = (X8.Q_2) entry2.getKey();
                                X8.m1_2.b_2 item = (X8.m1_2.b_2) entry2.getValue();
                                subKey.getClass();
                                if (!item.a.isEmpty()) {
                                    X8.r0_2.c(new X8.r0_2.a_2(source, key, subKey, item.a), context);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                if (!toolsFragment.isOverlayShown() && toolsFragment.getToolsRecyclerView() != null) {
                    if (!ReaderSettings.INSTANCE.prefs.getBoolean(ReaderSettings.KEY_TOOLS_HINT, false)) {
                        AppState state = AppState.INSTANCE;
                    } else {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) toolsFragment.getToolsRecyclerView().getLayoutManager();
                        if (gridLayoutManager != null) {
                            gridLayoutManager.scrollToPositionWithOffset(5, 0);
                            toolsFragment.getToolsRecyclerView().postDelayed(new DispatchRunnable(toolsFragment, 11), 300L);
                        }
                    }
                }
                break;
        }
    }
}
