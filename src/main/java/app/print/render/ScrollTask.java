/*
 * Runnable that, when run, calls revealCursor on the stored PrintWord for the stored document
 * position, passing false as the second argument.
 */
package app.print.render;

import com.google.android.spw.wp.control.PrintWord;

public final class ScrollTask implements Runnable {
   public final PrintWord printWord;
   public final long position;

   public ScrollTask(PrintWord printWord, long position) {
      this.printWord = printWord;
      this.position = position;
   }

   @Override
   public final void run() {
      Object lock = PrintWord.LOCK;
      this.printWord.revealCursor(this.position, false);
   }
}
