/*
 * Opens a WebView on the URL passed in the "WebViewActivity.url" intent extra, with JavaScript on.
 * Before loading, it wipes the view's cache, history, form data and all WebStorage data.
 */
package com.pellenex.arc.fleetarceld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.pellenex.arc.fleetarceld.R;

public class WebViewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView wv = findViewById(R.id.webview);
        // Clearing everything before loadUrl means each launch starts without data kept from
        // earlier pages.
        wv.clearCache(true);
        wv.clearHistory();
        wv.clearFormData();

        wv.getSettings().setJavaScriptEnabled(true);
        WebStorage.getInstance().deleteAllData();


        String url = getIntent().getStringExtra("WebViewActivity.url");
        wv.loadUrl(url);
    }

}
