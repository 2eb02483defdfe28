package com.google.android.spw.ss.control;

import com.google.android.spw.system.ControlContext;

/** The office engine's spreadsheet view: the engine control that shows it (app.worker.SpreadsheetAdapter asks for it). */
public class Spreadsheet {
    private final ControlContext control;

    public Spreadsheet(ControlContext control) {
        this.control = control;
    }

    public ControlContext getControl() {
        return control;
    }
}
