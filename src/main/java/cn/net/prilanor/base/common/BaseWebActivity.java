/*
 * Full-screen web viewer driven entirely by Intent extras, with a back arrow that finishes, a
 * title bar and one WebView. Non-empty rich text always wins over the URL. The optional script is
 * injected from the page-finished callback, so it runs against the loaded document.
 */
package cn.net.prilanor.base.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvozo.car98.R;

/**
 * Shows a web page (EXTRA_URL) or an HTML text (EXTRA_RICH_TEXT) under the title EXTRA_TITLE, and
 * runs APPEND_JS once the page has loaded.
 */
public class BaseWebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_RICH_TEXT = "EXTRA_RICH_TEXT";
    public static final String APPEND_JS = "APPEND_JS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);

        WebView webView = findViewById(R.id.web_view);
        // JavaScript has to be on for both the loaded page and the injected APPEND_JS script.
        webView.getSettings().setJavaScriptEnabled(true);
        String js = getIntent().getStringExtra(APPEND_JS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(js)) {
                    // The null callback discards whatever the script returns.
                    view.evaluateJavascript(js, null);
                }
            }
        });
        String richText = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        if (!TextUtils.isEmpty(richText)) {
            // A null base URL loads the HTML with no origin, so relative links and image paths
            // inside it have no site to resolve against.
            webView.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }
}
