// Stand-in for ytplayer's YoutubePlayerView (com.jaedongchicken:ytplayer): a WebView showing the video's YouTube embed page.
package com.jaedongchicken.ytplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaedongchicken.ytplayer.model.YTParams;

public class YoutubePlayerView extends WebView {

    public enum STATE {UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE}

    public interface YouTubeListener {
        void onReady();

        void logs(String log);

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void onError(String error);
    }

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 16:9 of the screen width.
    public void setAutoPlayerHeight(Context context) {
        getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.5625);
        requestLayout();
    }

    public void initialize(String videoId, YTParams params, final YouTubeListener listener) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Only onReady reaches the listener, on each finished page load; the library's player also
        // reports state, time, duration and errors to it.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onReady();
            }
        });
        loadUrl("https://www.youtube.com/embed/" + videoId + "?" + params);
    }

    public void play() {
        loadUrl("javascript:(function(){var v=document.querySelector('video');if(v)v.play();})()");
    }

    public void pause() {
        loadUrl("javascript:(function(){var v=document.querySelector('video');if(v)v.pause();})()");
    }
}
