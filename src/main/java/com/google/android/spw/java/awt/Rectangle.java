package com.google.android.spw.java.awt;

/**
 * An area with integer position and size, as the office engine measures pages and text (the
 * engine's copy of java.awt.Rectangle: x and y are its left and top, width and height its size).
 */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    /** Sets the position and size. */
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getCenterX() {
        return x + width / 2.0;
    }

    public double getCenterY() {
        return y + height / 2.0;
    }
}
