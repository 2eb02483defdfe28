/*
 * A no-argument function whose result depends on the index fixed at construction: 0 gives a fixed
 * set of seven integers, 1 the application instance, 2 Kotlin's Unit, and any other index a fixed
 * iterable of eleven integers.
 */
package app.font;

import app.function.NoArgFunction;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar;

public final class IndexedSupplier implements NoArgFunction {
    public final int caseIndex;

    public IndexedSupplier(int index) {
        caseIndex = index;
    }

    @Override
    public final Object invoke() {
        // A new set or iterable is built on every call for index 0 and for the default case.
        switch (caseIndex) {
            case 0: return kotlin.collections.SetsKt.setOf(new Integer[]{2, 19, 34, 37, 87, 126, 84});
            case 1: return ReaderApplication.getInstance();
            case 2: return kotlin.Unit.INSTANCE;
            default: {
                // reading the static field makes sure PreviewSeekBar is initialised
                int x = PreviewSeekBar.x;
                return kotlin.collections.ArraysKt.asIterable(new Integer[]{5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55});
            }
        }
    }
}
