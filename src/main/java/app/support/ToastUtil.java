package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import logging.Logger;
import pdf.reader.pdfviewer.pdfeditor.R;
import androidx.core.content.res.ResourcesCompat;
import toast.ToastFactory;

public final class ToastUtil {
    public static WeakReference<Toast> topToast;
    public static WeakReference<Toast> drawableToast;
    public static WeakReference<Toast> simpleToast;

    public static void showToast(Context context, int duration, String message) {
        if (context == null) {
            return;
        }
        try {
            Toast toast = ToastFactory.create(context, duration, message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        }
    }

    public static void showShortToast(Context context, String message) {
        showCustomToast(context, message, 0, 0);
    }

    public static void showCustomToast(Context context, String message, int duration, int yOffset) {
        if (context == null) {
            return;
        }
        try {
            WeakReference<Toast> weakReference = simpleToast;
            Toast existingToast = weakReference != null ? weakReference.get() : null;
            if (existingToast != null) {
                existingToast.cancel();
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.view_style_toast_txt, null);
            ((TextView) layout.findViewById(R.id.tv)).setText(message);
            int toastDuration = duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;

            Toast toast;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                toast = ToastFactory.create(context, toastDuration, "");
            } else {
                toast = new Toast(context);
                toast.setDuration(toastDuration);
            }

            toast.setView(layout);

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // landscape
                if (yOffset <= 0) {
                    yOffset = (int) context.getResources().getDimension(R.dimen.dp_70);
                }
            } else {
                if (yOffset <= 0) {
                    yOffset = (int) context.getResources().getDimension(R.dimen.dp_80);
                }
            }

            toast.setGravity(Gravity.BOTTOM, 0, yOffset);
            toast.show();
            simpleToast = new WeakReference<>(toast);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        }
    }

    public static void showLongToast(Context context, String message) {
        showCustomToast(context, message, 1, 0);
    }

    public static void showToastWithOffset(Context context, int yOffset, String message) {
        showCustomToast(context, message, 0, yOffset);
    }

    public static void showIconToast(Context context, String message, Drawable icon) {
        showIconToastWithOffset(context, message, icon, 0);
    }

    public static void showLocalizedIconToast(Context context, String message, Drawable icon, String language, int lineBreakPos) {
        if (context == null) {
            return;
        }
        try {
            WeakReference<Toast> weakReference = drawableToast;
            Toast existingToast = weakReference != null ? weakReference.get() : null;
            if (existingToast != null) {
                existingToast.cancel();
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.view_style_toast, null);
            TextView textView = (TextView) layout.findViewById(R.id.tv);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv);
            textView.setText(message);

            if (language.equals(LocaleUtils.getAppLocale(context).getLanguage())) {
                textView.post(new LineBreakRunnable(textView, message, lineBreakPos));
            }

            if (icon == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(icon);
            }

            Toast toast;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                toast = ToastFactory.create(context, 0, "");
            } else {
                toast = new Toast(context);
            }

            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);

            int yOffset;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                yOffset = (int) context.getResources().getDimension(R.dimen.dp_70);
            } else {
                yOffset = (int) context.getResources().getDimension(R.dimen.dp_80);
            }

            toast.setGravity(Gravity.BOTTOM, 0, yOffset);
            toast.show();
            drawableToast = new WeakReference<>(toast);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        }
    }

    public static void showIconToastWithOffset(Context context, String message, Drawable icon, int yOffset) {
        if (context == null) {
            return;
        }
        try {
            WeakReference<Toast> weakReference = drawableToast;
            Toast existingToast = weakReference != null ? weakReference.get() : null;
            if (existingToast != null) {
                existingToast.cancel();
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.view_style_toast, null);
            TextView textView = (TextView) layout.findViewById(R.id.tv);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv);
            textView.setText(message);

            if (icon == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(icon);
            }

            Toast toast;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                toast = ToastFactory.create(context, 0, "");
            } else {
                toast = new Toast(context);
            }

            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // landscape
                if (yOffset <= 0) {
                    yOffset = (int) context.getResources().getDimension(R.dimen.dp_70);
                }
            } else if (yOffset <= 0) {
                yOffset = (int) context.getResources().getDimension(R.dimen.dp_80);
            }

            toast.setGravity(Gravity.BOTTOM, 0, yOffset);
            toast.show();
            drawableToast = new WeakReference<>(toast);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void showTopToast(Context context, String message, Drawable icon, int drawableResId, int colorResId) {
        if (context == null) {
            return;
        }
        try {
            WeakReference<Toast> weakReference = topToast;
            Toast existingToast = weakReference != null ? weakReference.get() : null;
            if (existingToast != null) {
                existingToast.cancel();
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.view_top_toast, null);
            LinearLayout rootLayout = (LinearLayout) layout.findViewById(R.id.root_ll);
            TextView textView = (TextView) layout.findViewById(R.id.tv);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv);

            textView.setText(message);
            Resources resources = context.getResources();
            textView.setTextColor(ResourcesCompat.getColor(resources, colorResId, null));

            if (rootLayout != null) {
                rootLayout.setBackground(context.getResources().getDrawable(drawableResId, null));
            }

            if (icon == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(icon);
            }

            Toast toast;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                toast = ToastFactory.create(context, 0, "");
            } else {
                toast = new Toast(context);
            }

            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(56, 0, (int) context.getResources().getDimension(R.dimen.dp_60));
            toast.show();
            topToast = new WeakReference<>(toast);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().error(e);
        }
    }

    /** A toast with its icon, [yOffset] above the bottom (the office viewer's reflow callbacks). */
    public static void show(Context context, String message, Drawable icon, int yOffset) {
        showIconToastWithOffset(context, message, icon, yOffset);
    }

    /** A toast with an icon, shown above anchor (the home's banner or list). */
    public static void showWithIcon(Context context, String message, Drawable icon, android.view.View anchor) {
        showIconToastWithOffset(context, message, icon, anchor != null ? anchor.getHeight() : 0);
    }
}
