package app.convert;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader implements kotlin.jvm.functions.Function0<Object> {
   public final GuardedErrorReporter contextHolder;

   public FontLoader(final GuardedErrorReporter contextHolder) {
      this.contextHolder = contextHolder;
   }

   @Override
   public final Object invoke() {
      GuardedErrorReporter holder = this.contextHolder;
      Object result;
      try {
         result = app.decrypt.FontLoader.loadFont(pdf.reader.pdfviewer.pdfeditor.R.font.poppins_regular, (Context) holder.flag);
      } catch (Throwable e) {
         result = kotlin.ResultKt.createFailure(e);
      }

      // a failed load yields no typeface
      return (Typeface) (result instanceof kotlin.Result.Failure ? null : result);
   }
}
