package app.convert;

import N.g_2;

import Xa.h_2;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader implements mb.a_2 {
   public final GuardedErrorReporter contextHolder;

   public FontLoader(final GuardedErrorReporter contextHolder) {
      this.contextHolder = contextHolder;
   }

   @Override
   public final Object invoke() {
      GuardedErrorReporter holder = this.contextHolder;
      Object result;
      try {
         result = g_2.b(pdf.reader.pdfviewer.pdfeditor.R.font.poppins_regular, (Context) holder.flag);
      } catch (Throwable e) {
         result = h_2.a(e);
      }

      // a failed load yields no typeface
      return (Typeface) (result instanceof Xa.g_2.a_2 ? null : result);
   }
}
