package app.dialog4;

import app.dialog2.ToolsGuideDialog;

import ads.request.StringDecoder.AdHelpers;

import prompt.PromptStep;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPairPrompt extends PromptStep<Context> {
    public final boolean dismissable;
    public boolean shown;
    public ToolsGuideDialog dialog;
    public final int priority = 7;
    public final WeakReference<View> anchorView;
    public final WeakReference<View> targetView;

    public ViewPairPrompt(View anchor, View target, boolean dismissable) {
        this.dismissable = dismissable;
        anchorView = new WeakReference<>(anchor);
        targetView = new WeakReference<>(target);

        boolean initial = true;
        if (AppPrefs.getInstallVersion(anchor.getContext()) < 19L) {
            initial = AppPrefs.getBoolean(anchor.getContext(), AdHelpers.decodeString("",""), false);
        }
        shown = initial;
    }

    @Override public boolean show(Context context) {
        if (shown) return false;

        View anchor = anchorView.get();
        View target = targetView.get();

        if (anchor == null || target == null) {
            return false;
        }

        shown = true;
        AppPrefs.putBoolean(context, AdHelpers.decodeString("",""), true);

        dialog = new ToolsGuideDialog(context, anchor, target, dismissable);
        dialog.show();
        return true;
    }

    @Override public void dismiss() {
        ToolsGuideDialog d = dialog;
        if (d != null) {
            d.dismiss();
        }
    }

    @Override public boolean isShowing() {
        Dialog d = dialog;
        return d != null && d.isShowing();
    }


    @Override public int getPriority() {
        return priority;
    }
}
