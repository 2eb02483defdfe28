package com.google.android.spw.java.awt;

/**
 * An area with integer position and size, as the office engine measures pages and text: a and b
 * are its left and top, c and d its width and height.
 */
public class Rectangle {
    public int a;
    public int b;
    public int c;
    public int d;

    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        o(x, y, width, height);
    }

    /** Sets the position and size. */
    public void o(int x, int y, int width, int height) {
        this.a = x;
        this.b = y;
        this.c = width;
        this.d = height;
    }

    public double getCenterX() {
        return a + c / 2.0;
    }

    public double getCenterY() {
        return b + d / 2.0;
    }
}
