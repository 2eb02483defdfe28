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
}
