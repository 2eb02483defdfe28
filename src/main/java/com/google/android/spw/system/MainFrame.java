package com.google.android.spw.system;

/** The office engine's frame as its control calls it back: its step done (n), a message to show (showMessage). */
public interface MainFrame {
    void n();

    void showMessage(String message);
}
