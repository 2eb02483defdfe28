package com.google.android.spw.system;

/** The office engine's frame as its control calls it back: its step done (n), a message to show (c). */
public interface m_2 {
    void n();

    void c(String message);
}
