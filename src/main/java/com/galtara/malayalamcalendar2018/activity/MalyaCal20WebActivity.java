/*
 * Shows the page named by the "link" extra in a WebView with JavaScript, pop-up windows and zoom
 * controls enabled, with an MBridge banner attached below. The banner helper is paused and resumed
 * along with this activity.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galtara.malayalamcalendar2018.R;
import com.mbridge.msdk.out.MBBannerView;

import helper.BannerAdHelper;

public class MalyaCal20WebActivity extends AppCompatActivity {
    private static final String logTag = "MalyaCal20WebActivity";


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malyacal20_web);

        WebView mWebView = findViewById(R.id.web_view);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        WebChromeClient webChromeClient = new WebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setHorizontalScrollBarEnabled(false);
        // The link comes from the extra that the product list's openWebPage sets.
        mWebView.loadUrl(getIntent().getStringExtra("link"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Delegates to the default, which returns null, so every resource loads from the
                // network as usual.
                return super.shouldInterceptRequest(view, request);
            }

            // Returning true cancels all link navigation, so taps on links inside the page do
            // nothing and the view stays on the first page; server redirects go on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return !request.isRedirect();
            }

            // This deprecated overload is kept for older WebView versions, which cannot tell a
            // redirect apart, and blocks every navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Logs the link that was requested, to help trace which page was opened.
        Log.e(logTag, "getIntent().getStringExtra(\"link\") :: " + getIntent().getStringExtra("link"));

        //Load Banner
        RelativeLayout bannerContainer = findViewById(R.id.bannerContainer);
        MBBannerView mbBannerView = findViewById(R.id.mbanner_view);
        // Attaches the shared banner helper to this screen's container and MBridge view.
        BannerAdHelper.attach(this, bannerContainer, mbBannerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the helper keeps banner activity in step with whether this screen
        // is visible.
        BannerAdHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdHelper.resume();
    }
}
