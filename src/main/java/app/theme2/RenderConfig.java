package app.theme2;

import android.graphics.Typeface;

/**
 * The office viewer's drawing switches, shared by every view of the engine: dark and night mode,
 * the colour adjusting and text settings, the selection handles' placement and the zoom settings.
 * ViewerThemeConfigurator sets them for the reader's theme; until then each is off.
 */
public class RenderConfig implements com.google.android.spw.system.ChildNode {

    /** Font sizes (points) that the font size steps stay within: Word's 1 to 1638. */
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 1638f;

    public static volatile boolean enabled;
    public static volatile boolean darkMode;
    public static volatile boolean nightMode;
    public static volatile boolean adaptiveColor;
    public static volatile boolean renderFlag;
    public static volatile boolean multiSelect;
    public static Typeface customTypeface;
    public static float textScale;

    public static boolean startHandleAbove;
    public static boolean endHandleBelow;
    public static boolean startHandleInverted;
    public static boolean endHandleInverted;
    public static boolean startUsesBottom;
    public static boolean endUsesTop;
    public static boolean reverseX;
    public static boolean reverseY;
    public static boolean zoomOnIme;
    public static boolean centerZoom;
    public static boolean useHandler;

    public static boolean animate;
    public static boolean autoScale;
    public static boolean bold;
    public static boolean italic;
    public static boolean underline;
    public static boolean strikethrough;
    public static boolean clipped;
    public static boolean cropToFit;
    public static boolean defaultZoom;
    public static boolean fitWidth;
    public static boolean flipHorizontal;
    public static boolean flipVertical;
    public static boolean grayscale;
    public static boolean invertColors;
    public static boolean negative;
    public static boolean sepia;
    public static boolean lazyLoad;
    public static boolean pinned;
    public static boolean rounded;
    public static boolean rtl;
    public static boolean showBorders;
    public static boolean showIcons;
    public static boolean showLabels;
    public static boolean showShadows;
    public static boolean showThumbnails;
    public static boolean smoothEdges;
    public static boolean snapToGrid;
    public static boolean wrapText;
    public static Typeface titleFont;
    public static Typeface bodyFont;
    public static Typeface captionFont;
    public static float titleSize;
    public static float bodySize;
    public static float captionSize;
    public static float minScale;
    public static float maxScale;
    public static int maxLines;
    public static int iconRes;
    public static float[] zoomLevels;
    public static String[] zoomLabels;

    public RenderConfig() {
    }

    // The host's callbacks, as the page view (PrintWord) and its handler call them on the presenter's config.
    /** Where the page list is while it moves (0 at rest). */
    public byte movingPosition;
    public Runnable zoomListener;
    public android.view.View.OnTouchListener touchListener;
    public Runnable dismissListener;

    public void notifyZoom() {
        if (zoomListener != null) {
            zoomListener.run();
        }
    }

    public void handleTouch(android.view.View view, android.view.MotionEvent event, byte type) {
        if (touchListener != null) {
            touchListener.onTouch(view, event);
        }
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    // The host's side, as the office engine reports to it: the office-to-PDF loader's (app.pdf.loader.LoaderContext)
    // and the convert screen's (app.wps.listeners.PreviewCallbacks). Each does nothing until a host overrides it.
    /** Set once the engine let go of the document (release). */
    public volatile boolean released;

    public void release() {
        released = true;
    }

    public android.app.Activity getActivity() {
        return null;
    }

    /** The laid-out document's view, once the engine built it (its page list; the host's screen sets it). */
    public android.view.View contentView;

    public android.view.View getContentView() {
        return contentView;
    }

    /** Where the engine keeps its working files. */
    public java.io.File getWorkDir() {
        return getCacheFolder();
    }

    public java.io.File getCacheFolder() {
        android.app.Activity activity = getActivity();
        return activity != null ? activity.getCacheDir() : null;
    }

    public void onVisibility(boolean isVisible) {}
    public void onRetry() {}
    public void onReady() {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDetach() {}
    public void onFailure(int code, Throwable cause) {}
    public void onMessage(String content) {}
    public void onNotice(String message) {}
    public void onLoadFinished() {}
    public void onProgressVisible(boolean show) {}
    public void onPageChanged() {}
    public void onLayoutChanged() {}
    public void onShowMessage(String message) {}
    public void onViewAction() {}
    public void onIdle() {}
    public void onSwitch() {}
    public void onTaskRun() {}
    public void onSaving() {}
    public void onListViewUpdate() {}
    public void onError(int code, Throwable error) {}

    /** The office engine the document is opened in (PdfLoader.load: engine.open(path, mode)). */
    public final Engine engine = new Engine();
    public class Engine {
        /** The document open and its mode (a text file's encoding, or null). */
        public String path, mode;

        /** Opens path in mode: the engine takes it as its document and the host hears the load start. */
        public void open(String path, String mode) {
            this.path = path;
            this.mode = mode;
            onStart();
        }
    }

    /** The engine's control for the document on show: canSearch, whether it can search; getNavigator(), its page navigator (PreviewHandler, SearchTextWatcher). Null until the engine has one. */
    public Control config;

    public static class Control {
        public boolean canSearch;
        public com.google.android.spw.system.Navigator navigator;

        public com.google.android.spw.system.Navigator getNavigator() {
            return navigator;
        }
    }

    // The engine's further steps as the office viewer's host (preview.callbacks.PreviewHandler) names them.
    public void onUpdate() {}
    public void onStopLoading() {}
    public void onRender() {}
    public void onSearchSubmit() {}
    public void onCancelled() {}
    public void onClosed() {}
    public void onReload() {}
    public void onRefresh() {}
    /** The engine control showing the document (MainThreadRunnable's last kind redraws its view); set by the host with its view. */
    public com.google.android.spw.system.ControlContext control;
}
