// Stand-in for internals of the myTarget SDK (com.my.target), which no registry serves: only the
// members the app's copies of the SDK's classes call.
package com.my.target;

public final class AdUtils {
    private AdUtils() {
    }

    /** The data of one banner the SDK hands to its views. */
    public static class BannerAd {
    }

    /** A native ad the SDK hands its AdChoices listener (ClickActionHandler). */
    public static class NativeAd {
    }

    /** An open AdChoices menu: its rows, its controller and its view (held weakly). */
    public static class MenuHolder {
        public Object actions = new java.util.ArrayList();
        public Object listenerRef;
        public Object viewRef;
    }

    /** Runs the SDK's background work. */
    public static final class TaskExecutor {
        private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

        public static void execute(Runnable task) {
            EXECUTOR.execute(task);
        }
    }

    public static final class UiUtils {
        public static int dpToPx(int dp, android.content.Context context) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }

        /** The view's background: one colour, another while pressed. */
        public static void setBackgroundColors(android.view.View view, int color, int pressedColor) {
            android.graphics.drawable.StateListDrawable background = new android.graphics.drawable.StateListDrawable();
            background.addState(new int[] {android.R.attr.state_pressed}, new android.graphics.drawable.ColorDrawable(pressedColor));
            background.addState(new int[0], new android.graphics.drawable.ColorDrawable(color));
            view.setBackground(background);
        }
    }
}
