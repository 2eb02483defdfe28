package com.google.android.spw.java.awt;

/** A colour as one ARGB int ({@code argb}); {@code BLACK} is black. */
public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 255);

    public final int argb;

    public Color(int r, int g, int b, int alpha) {
        argb = android.graphics.Color.argb(alpha, r, g, b);
    }
}
