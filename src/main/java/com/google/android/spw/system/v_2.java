package com.google.android.spw.system;

/** The office engine's main control as its posted steps read it: disposed (a), closing (c), its frame (j). */
public class v_2 {
    public boolean a;
    public boolean c;
    public MainFrame j;
}
