package app.graphics2;

import app.dialog2.MemoryLowDialog;
import app.dispatch.AnimationHelper;
import app.listeners.PlayerEventListener;
import app.shape.AdjustedCornerSize;
import app.shape.CornerSize;
import app.shape.FixedCornerSize;
import app.shape.ShapeModel;
import app.tasks2.ClipboardListener;
import app.transition.Transition;
import app.zip.ZipException;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.datastore.preferences.protobuf.s_2;

import com.google.android.gms.internal.measurement.zzll;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.spw.fc.hssf.formula.eval.ValueEval;

public final class GeometryX
                                      implements AnimationHelper.ViewUpdater, ClipboardListener.Callback, OnApplyWindowInsetsListener, Transition.Notification, MemoryLowDialog.OnConfirmListener, ShapeModel.CornerSizeOperator {
    public final int value;

    public GeometryX(int value) {
        this.value = value;
    }

    // Finds the compression method whose code matches the given one.
    public static int compressionMethodOf(int code) throws ZipException {
        int[] methods = s_2.c(3);
        for (int index = 0; index < methods.length; index++) {
            int method = methods[index];
            if (codeOf(method) == code) {
                return method;
            }
        }

        throw new ZipException("Unknown compression method");
    }

    public static int codeOf(int method) {
        if (method == 1) {
            return 0;
        }

        if (method == 2) {
            return 8;
        }

        if (method == 3) {
            return 99;
        }

        throw null;
    }

    public static double cosMulAdd(double angle, double scale, double offset) {
        return (Math.cos(angle) * scale) + offset;
    }

    public static double linearScale(double to, double from, double fraction, double base) {
        return ((to - from) * fraction) + base;
    }

    public static int sizeWithExtra(int value, int first, int second) {
        return zzll.zzz(value) + first + second;
    }

    public static int longHash(long value) {
        return (int)(value ^ (value >>> 32));
    }

    public static int lineToCenter(Path path, float x, float y, Rect rect, int offset) {
        path.lineTo(x, y);
        return rect.centerX() + offset;
    }

    public static String appendClassName(ValueEval valueEval, StringBuilder str, String msg) {
        str.append(valueEval.getClass().getName());
        str.append(msg);
        return str.toString();
    }

    public static void noOp() {}

    
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        int layoutState = MaskableFrameLayout.i;
        if (cornerSize instanceof FixedCornerSize) {
            FixedCornerSize fixed = (FixedCornerSize)cornerSize;
            AdjustedCornerSize adjusted = new AdjustedCornerSize(fixed.size);
            return adjusted;
        }

        return cornerSize;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator, View view) {
        Float scale = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void notifyListener(Transition.Listener listener, Transition transition, boolean isReverse) {
        listener.onTransitionEvent(transition);
    }

    @Override
    public void invoke(Object obj) {
        int kind = this.value;
        PlayerEventListener playerEventListener = (PlayerEventListener)obj;
        switch (kind) {
            case 2:
            playerEventListener.getClass();
            return;
            
            default:
            playerEventListener.getClass();
            return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat2) {
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onConfirm() {}

    public GeometryX(PlayerEventListener.Event event, Object obj, int value) {
        this.value = value;
    }
}
