/*
 * Plays a YouTube clip from the launching Intent's extras, showing the "title" and "info" strings
 * above it. The video id is the "v" query parameter of the "clip" string, and it feeds a
 * YoutubePlayerView set up in playVideo. A link row, shown only when a pref flag is on, opens a
 * stored YouTube link through Const.openSite. The player is paused in onPause and destroyed in
 * onDestroy.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.model.PlaybackQuality;
import com.jaedongchicken.ytplayer.model.YTParams;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_youtube_google extends YouTubeBaseActivity implements View.OnClickListener {

    private YoutubePlayerView youtubePlayerView;
     TextView   titlemain_info,txt_Name,txt_Info;
    private String id;
    private String url;
    private cls_Prefs pr;


    @Override
    protected void attachBaseContext(Context newBase) {
        if(pr==null)
            pr=new cls_Prefs(newBase);
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.setLocale(newBase,pr.Get_Lan());
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_google);

        // cast binds the text views and the player that the block below uses, so it must come
        // first; without extras, nothing is shown or played.
        this.cast();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            String Name=bundle.getString("title");
            String Info=bundle.getString("info");
            url=bundle.getString("clip");
            Uri uri=Uri.parse(url);
            // Only the "v" query parameter is read, so a clip string without it leaves id null.
            id=uri.getQueryParameter("v");
            txt_Name.setText(Name);
            txt_Info.setText(Info);
             this.playVideo();

        }


    }
    private void playVideo() {
        // set your params
        YTParams params = new YTParams();
        // Controls value 0 hides the player's on-screen controls, and playback is requested at the
        // small quality level.
        params.setControls(0);
        params.setPlaybackQuality(PlaybackQuality.small);

        youtubePlayerView.setAutoPlayerHeight(Activity_youtube_google.this);
        // Every listener callback is empty, so player events, including errors, are ignored.
        youtubePlayerView.initialize(id, params, new YoutubePlayerView.YouTubeListener() { // You can link your player to a listener to get events
            @Override
            public void onReady() {
            }

            @Override
            public void logs(String msg) {

            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {

            }

            @Override
            public void onPlaybackQualityChange(String arg) {

            }

            @Override
            public void onPlaybackRateChange(String arg) {

            }

            @Override
            public void onApiChange(String arg) {

            }

            @Override
            public void onCurrentSecond(double second) {

            }

            @Override
            public void onDuration(double duration) {

            }

            @Override
            public void onError(String error) {

            }
        });
        // Playback starts right after initialize.
        youtubePlayerView.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        youtubePlayerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        youtubePlayerView.destroy();
    }

    private void cast() {
        if(pr==null)
            pr=new cls_Prefs(this);

         titlemain_info = (TextView) findViewById(R.id.titlemain_info);
        //bind
         txt_Name = (TextView) findViewById(R.id.txtyoutubeName);
         txt_Info = (TextView) findViewById(R.id.txtyoutubeInfo);
        LinearLayout linYoutube = (LinearLayout) this.findViewById(R.id.lin_youTube);
        linYoutube.setOnClickListener(this);
        // The click listener is attached either way, but the row can only be tapped when the pref
        // state is true.
        if (! pr.Get_youtubeLink_state() )
        linYoutube.setVisibility(View.GONE);
        // Right gravity is applied only when RightApp is true; otherwise the layout's own gravity
        // stays.
        if (Const.RightApp== true) {
            txt_Name.setGravity(Gravity.RIGHT);
            txt_Info.setGravity(Gravity.RIGHT);
            titlemain_info.setGravity(Gravity.RIGHT);
    }

        youtubePlayerView = (YoutubePlayerView) findViewById(R.id.youtubePlayerView);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        // The shared flag is raised after finish, while leaving this screen.
        Const.playAnimeDialogMenu=true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_youTube) {
            Const.openSite(Activity_youtube_google.this,pr.Get_youtube_link());
        }
    }
}
