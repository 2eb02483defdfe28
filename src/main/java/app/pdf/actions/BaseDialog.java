/*
 * Base for dialogs that must be built from an Activity. The constructor inflates the subclass
 * layout, passes it to initView, clears the window background and applies the subclass cancel
 * rules. show attaches the inflated view as content only after the dialog is shown. On start the
 * dialog registers with DialogUtils and sizes its window to a share of the screen width; on stop
 * it unregisters, so each start is matched by one unregister.
 */
package app.pdf.actions;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import ads.request.StringDecoder.AdHelpers;
import app.support.DialogUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public abstract class BaseDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Same object as the construction context, kept with its Activity type.
     */
    public final Activity activity;

    public final ViewGroup contentView;

    static {
        AdHelpers.decodeString("emEYZTBsCnIsRDthL29n", "pY8kqoqy");
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (!(context instanceof Activity)) {
            throw new ClassCastException(AdHelpers.decodeString("oL_f6c27lbz45delImMXaUFpQXk=", "b2EZlqrA"));
        }
        activity = (Activity) context;
        // getLayoutId and initView are abstract calls made from the base constructor, so fields
        // that a subclass sets in its own constructor are not yet assigned when they run.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        initView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.no_color));
        }
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        setCancelable(isCancelable());
    }

    @Override
    public void dismiss() {
        // Any Exception raised while dismissing is printed and swallowed, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.register(this);
        Window window = getWindow();
        // the width ratio is applied in both orientations
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Portrait uses the shorter screen side and landscape the longer one, and a ratio of
        // exactly 0 means 0.915. Example: 1080 by 2400 in portrait with ratio 0 gives (int)(1080 *
        // 0.915) = 988 pixels wide.
        int calculationWidth = (int) ((getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? Math.min(screenWidth, screenHeight)
                : Math.max(screenWidth, screenHeight))
                        * (0.0f == getWidthRatio() ? 0.915 : getWidthRatio()));
        if (window != null) {
            window.setLayout(calculationWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void onStop() {
        DialogUtils.unregister(this);
        super.onStop();
    }

    @Override
    public void show() {
        // The content view is set after super.show, so it is set again on every show; any
        // Exception from either call is printed and swallowed.
        try {
            super.show();
            if (contentView != null) {
                setContentView(contentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void initView(ViewGroup contentView);

    public abstract int getLayoutId();

    public abstract float getWidthRatio();

    public abstract boolean isCanceledOnTouchOutside();

    public abstract boolean isCancelable();
    
}
