package com.google.android.spw.system;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The office viewer's drawables. */
public final class SystemTheme {
    private SystemTheme() {
    }

    /** The rounded dark background of the page counter. */
    public static Drawable getPageNumberBackground() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.argb(0x99, 0, 0, 0));
        d.setCornerRadius(12f);
        return d;
    }
}
