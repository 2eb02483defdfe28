package com.google.android.spw.system;

/**
 * The office engine's page navigator, as app.view.page.PageNavigator implements it: the current page,
 * a path to load (e), a step back (f) and its other steps, under the engine's own short names.
 */
public interface Navigator {
    int getPageIndex();

    void a();

    boolean b();

    void d();

    boolean e(String path);

    boolean f();

    boolean g();

    boolean h();

    void dispose();
}
