/*
 * When a page list exists, builds a warning message that gives the memory ratio as a percentage
 * with one decimal. A ratio of 0.923 becomes "92.3%". It then creates an OutOfMemoryError carrying
 * that message. Any Throwable raised while building them is caught, so running this task never
 * throws.
 */
package app.print.render;

import com.google.android.spw.wp.control.PrintWord;

public final class MemoryWarningTask implements Runnable {
    public final float currentRatio;
    public final PrintWord word;

    public MemoryWarningTask(PrintWord printWord, float currentRatio) {
        this.word = printWord;
        this.currentRatio = currentRatio;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.word;
        float ratio = this.currentRatio;
        if (printWord.pageList != null) {
            try {
                String message = "Memory usage too high before save: " + String.format("%.1f", Float.valueOf(ratio * 100.0f)) + "%";
                new OutOfMemoryError(message);
            } catch (Throwable ignored) {
            }
        }
    }
}
