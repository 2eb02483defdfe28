package com.google.android.spw.java.awt;

/** A colour as one ARGB int ({@code a}); {@code h} is black. */
public class Color {
    public static final Color h = new Color(0, 0, 0, 255);

    public final int a;

    public Color(int r, int g, int b, int alpha) {
        a = android.graphics.Color.argb(alpha, r, g, b);
    }
}
