package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static ads.request.StringDecoder.decodeString;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy page whose address AppInitializer.openPolicy hands over (under its hidden key). */
public class PolicyOverloadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(webView, new app.callbacks2.MetadataEventAction(this, 3));
        String url = getIntent().getStringExtra(decodeString("", ""));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The page keeps clear of the system bars (MetadataEventAction's insets step): padded by them, the insets used up. */
    public static androidx.core.view.WindowInsetsCompat handleInsets(PolicyOverloadActivity activity, android.view.View view,
            androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
