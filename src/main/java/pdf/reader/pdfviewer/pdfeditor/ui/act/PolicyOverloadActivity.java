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
        String url = getIntent().getStringExtra(decodeString("", ""));
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
