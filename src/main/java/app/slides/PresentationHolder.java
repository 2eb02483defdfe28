package app.slides;

import com.google.android.spw.pg.control.Presentation;

/** A pending show of a presentation's last drawn slide; cancelled once the presentation goes. */
public class PresentationHolder {
    public volatile boolean cancelled;
    public Presentation presentation;
}
