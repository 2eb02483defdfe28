package app.print.render;

import app.theme2.RenderConfig;

import com.google.android.spw.wp.control.Word;

/**
 * The office document's controller as its page view (PrintWord) and the render tasks see it: the
 * host's render callbacks (the code reached them as state.config, session.config,
 * session.renderConfig, module.renderConfig, config.renderConfig, model.config and host.config),
 * the laid-out document view, whether the host is paused, the edit session and the read-only
 * setting. Written from its callers.
 */
public class Presenter {
    /** The host's render callbacks; the app control. */
    public RenderConfig config;
    /** The laid-out document view. */
    public Word word;
    /** Set while the host is paused: IME changes are not followed then. */
    public volatile boolean paused;
    /** The edit in progress and what it edits; both set while an edit module is open. */
    public Object editSession;
    public Object editTarget;
    /** The document opened read-only: touches select, they do not edit. */
    public boolean readOnly;

    /** The host's callbacks that touches and edits are handed to. */
    public Object getAppControl() {
        return config;
    }

    /** The laid-out document view. */
    public Word getView() {
        return word;
    }

    // Names the page view (PrintWord), its handler and tasks read.
    /** Told when the document view changed. */
    public com.google.android.spw.system.SystemListener listener;
    /** The render state: dirty while the caret must be scrolled into view. */
    public final PrintState state = new PrintState();
    /** Gives the bitmaps a page is drawn into for the magnifier. */
    public app.bitmap.BitmapSource renderer = new app.theme2.ThemeBitmapSource();

    public PrintState getState() {
        return state;
    }

    public app.bitmap.BitmapSource getRenderer() {
        return renderer;
    }

    /** The engine control of the shown document: its links and numbering lists. */
    public com.google.android.spw.system.ControlContext getLists() {
        return word != null ? word.getControl() : null;
    }

    /** The document's link under an index its text names, or null. */
    public app.canvas.LabelInfo getLink(int index) {
        com.google.android.spw.system.ControlContext control = getLists();
        return control != null ? control.getLink(index) : null;
    }

    /** Hands an action to the engine control's host. */
    public void dispatch(int id, Object data) {
        com.google.android.spw.system.ControlContext control = getLists();
        if (control != null) {
            control.dispatchAction(id, data);
        }
    }

    /** A link or field was tapped: its action goes to the host. */
    public void actionEvent(int id, Object data) {
        dispatch(id, data);
    }
}
