package com.google.android.spw.pg.control;

import app.theme2.RenderResult;

/** A slide show's view: its control's renderer keeps the slide last drawn, which the view then shows. */
public class Presentation extends android.widget.FrameLayout {
    public Presentation(android.content.Context context) {
        super(context);
    }

    public final Control control = new Control();
    /** The slide shown. */
    public RenderResult shown;

    public static class Control {
        public final Renderer renderer = new Renderer();
    }

    public static class Renderer {
        public volatile RenderResult lastResult;
    }

    public void applyResult(RenderResult result) {
        shown = result;
    }

    /** The number of slides of the show (MultiEventCallback's count step). */
    public int slideCount;

    public int getRealSlideCount() {
        return slideCount;
    }

    /** The show's model: its slide size, slides and first slide number. */
    public support.utils.ListElement pgModel;

    public support.utils.ListElement getPGModel() {
        return pgModel;
    }
}
