/*
 * Opens the URL passed in the "url_youtube" extra inside a WebView, with a progress bar shown
 * until a page finishes loading. Browser_home copies the page title to the activity title and
 * hides the bar. MyChrome handles fullscreen video by placing the player's view over the decor
 * view and restoring orientation and system UI when it closes. loadWebsite loads only when a
 * network is active or connecting; otherwise it hides the WebView.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_WebView extends AppCompatActivity  {

    private WebView mWebView;
    private cls_Prefs pr;
    private  ProgressBar progressBar;
    private String url;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so pr is built from newBase and direction, font and locale are
        // applied before the context wrapper inflates views.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The target URL comes only from this extra; without extras, url stays null.
            url = extras.getString("url_youtube");
            Log.d("kkkkkk",url);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        mWebView= findViewById(R.id.webView);
        // Shown from the start; Browser_home hides it in onPageFinished.
        progressBar.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new Browser_home());
        mWebView.setWebChromeClient(new MyChrome());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        loadWebsite();

    }

    class Browser_home extends WebViewClient {
        Browser_home(){

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            // Runs for each finished load, so the activity title follows every navigation inside
            // the view.
            Activity_WebView.this.setTitle(view.getTitle());
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }


    /**
     * Keeps the state of one fullscreen session: the view shown, its callback, and the saved
     * orientation and system UI flags to restore.
     */
    private class MyChrome extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        MyChrome() {}

        /**
         * Returns null while no fullscreen view is shown; otherwise decodes a bitmap by a fixed
         * numeric resource id.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Reverses onShowCustomView: it removes the view, restores the saved flags and
         * orientation, notifies the callback and clears the fields. It needs an earlier
         * onShowCustomView, because it dereferences the stored callback.
         */
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one is on screen closes the current one and does not
            // show the new view.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Current system UI flags and orientation are saved before being overridden so
            // onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Applies a fixed set of system UI visibility flags while the fullscreen view is up.
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Sets the shared Const.playAnimeDialogMenu flag when leaving through back.
        Const.playAnimeDialogMenu=true;
    }

    private void loadWebsite() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting: the WebView is
        // hidden and nothing is loaded.
        if(activeNetworkInfo ==null || !activeNetworkInfo.isConnectedOrConnecting())
        {

            mWebView.setVisibility(View.GONE);
            Log.d("kkkkkE","netInfo");
        }else{

            mWebView.loadUrl(url);
        }
    }

}
