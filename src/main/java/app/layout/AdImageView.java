package app.layout;

import android.view.View;

/** An ad's picture in a scrolling frame, scrolled to a position by DispatchTask. */
public class AdImageView {
    public View scrollView;
}
