package com.google.android.spw.ss.model.baseModel;

/** A worksheet: the workbook whose formats, fonts and shared strings its cells name. */
public class WorksheetModel {
    private final SheetModel workbook;

    public WorksheetModel(SheetModel workbook) {
        this.workbook = workbook;
    }

    public SheetModel getWorkbook() {
        return workbook;
    }
}
