/*
 * The WebView fallback for devices whose browser lacks Custom Tabs. onCreate loads the start URL
 * and installs a WebViewClient that sends every navigation to handleRedirect. A URL that begins
 * with the decoded redirect URL finishes the login on a background thread and closes the activity.
 * The Back key first steps back through page history. On the first page it cancels the login as
 * USER_CANCEL.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.R;
import util.Logger;
import util.StringUtils;

public class OidcWebViewActivity extends OidcBaseActivity {

    private WebView webView;

    /**
     * リダイレクトUrlへの遷移であれば認証を完了させ、Activityを終了します。
     */
    private boolean handleRedirect(final String redirectUrl, final String url) {

        Logger.enter(url);

        if (StringUtils.hasText(url) && url.startsWith(redirectUrl)) {
            Logger.info("CCA OIDC_AUTHZ_AU_RES WebView");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OidcManager.getInstance().finishAuthentication(Uri.parse(url));
                }
            }).start();
            finishActivity();

            Logger.exit("true");
            return true;
        }

        Logger.exit("false");
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.enter("");

        // The layout must contain a view with id webView, which is looked up below.
        setContentView(R.layout.oidc_web_view);

        Intent intent = getIntent();
        String startUrl = intent.getStringExtra("com.lanretix.android.lola.oidcWebViewStartUrl");
        final String redirectUrl = intent.getStringExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl");

        webView = findViewById(R.id.webView);
        // JavaScript is turned on so the login page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Newer Android versions call the overload that takes a WebResourceRequest, and older ones
        // call the overload that takes a String. Both send the URL to handleRedirect.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.info(">= N");
                return handleRedirect(redirectUrl, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("< N");
                return handleRedirect(redirectUrl, url);
            }
        });
        webView.loadUrl(startUrl);

        Logger.exit("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Logger.enter("");

        // Returning true consumes Back in both cases. When there is history, the WebView goes back
        // and the activity stays open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                Logger.info("go back");
                webView.goBack();
            } else {
                Logger.info("exit");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OidcManager.getInstance().cancelAuthentication();
                    }
                }).start();
                finishActivity();
            }
            return true;
        }

        Logger.enter("");
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
