package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Dialog helpers: showing and dismissing without failing on a finished activity, the component
 * callbacks a dialog registers while started, and hiding the keyboard.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows the dialog unless its activity is finishing or gone. */
    public static void showIfAlive(Dialog dialog) {
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Dismisses the dialog when it is showing. */
    public static void dismissIfShowing(Dialog dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** A dialog that listens to configuration changes does so while it is started. */
    public static void register(Dialog dialog) {
        if (dialog instanceof ComponentCallbacks) {
            dialog.getContext().getApplicationContext().registerComponentCallbacks((ComponentCallbacks) dialog);
        }
    }

    public static void unregister(Dialog dialog) {
        if (dialog instanceof ComponentCallbacks) {
            dialog.getContext().getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) dialog);
        }
    }

    public static void onDialogStarted(Dialog dialog) {
        register(dialog);
    }

    public static void onDialogStopped(Dialog dialog) {
        unregister(dialog);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void dismissInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
