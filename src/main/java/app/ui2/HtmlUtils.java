package app.ui2;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    /**
     * Flag 0 is FROM_HTML_MODE_LEGACY.
     */
    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, 0);
    }
}
