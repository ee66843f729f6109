/*
 * Plays one fixed video in a WebView by loading an inline HTML page that holds a centered iframe
 * pointing at an embed URL. attachBaseContext applies direction, font and locale from stored
 * preferences before the layout is inflated. Links opened inside the page stay in this WebView,
 * and the WebView is destroyed when the activity is.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_VideoWebView extends Activity {

    private WebView webView;
    private cls_Prefs pr;
    /**
     * Iframe width and height, written into the HTML as attributes, not applied to the WebView
     * itself.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 360;
@Override
protected void attachBaseContext(Context newBase) {
    // Runs before onCreate, so preferences are read from newBase, and locale and font are set
    // before the context is wrapped.
    if (pr == null) {
        pr = new cls_Prefs(newBase);
    }
    Const.RTL_SET(pr);
    Const.set_Font();
    Const.setLocale(newBase,pr.Get_Lan());
    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    else
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

         webView = findViewById(R.id.webView);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // Loads every navigated URL in this same view and returns true, so the system does not
            // hand the link to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            public void onLoadResource(WebView view, String url) {

             super.onLoadResource(view, url);
            }

        });

        // Embed address built from a base URL and a fixed video id; it becomes the iframe's src
        // below.
        String url ="http://www.youtube.com/embed/"+"O1N2rENXq_Y" ;
        String frameVideo = "<!DOCTYPE html><html><head> <style type=\"text/css\"> body { background-color: transparent; padding:0; margin:0; }</style></head>" +
                "<body>" +
                "<div align=\"center\"><iframe align=\"middle\" " + "width=\"" + VIDEO_WIDTH
                + "\" height=\"" + VIDEO_HEIGHT + "\" src=\"" + url + "\" frameborder=\"0\" allowfullscreen></iframe></div></body></html>";

        // The page comes from this string rather than a URL; only the iframe source is fetched
        // over the network.
        webView.loadData(frameVideo, "text/html", null);

    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate did not get as far as binding the view.
        if (webView != null){
            webView.destroy();
        }
        super.onDestroy();
        Log.d("kkkkkk","onDestroy");
    }


}
