package app.layout;

import app.timeline.LayoutBox;

/** A laid-out view that the layout engine keeps in its caches between pages. */
public class AppOpenAdHolder extends LayoutBox {
}
