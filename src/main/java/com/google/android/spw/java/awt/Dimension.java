package com.google.android.spw.java.awt;

/** A width and a height (a page's or a picture's size). */
public class Dimension {
    public int width;
    public int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
