package com.google.android.spw.system;

/** The office engine's main control as its posted steps read it: disposed, closing, its frame. */
public class MainControl {
    public boolean disposed;
    public boolean closing;
    public MainFrame frame;
}
