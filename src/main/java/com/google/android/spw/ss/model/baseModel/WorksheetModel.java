package com.google.android.spw.ss.model.baseModel;

/** A worksheet: the workbook whose formats, fonts and shared strings its cells name. */
public class WorksheetModel {
    private SheetModel workbook;

    public SheetModel getWorkbook() {
        return workbook;
    }

    public void setWorkbook(SheetModel workbook) {
        this.workbook = workbook;
    }
}
