/*
 * Settings screen that inflates a right- or left-aligned item layout according to Const.RightApp
 * and routes every row and toolbar icon to one click handler. A click flashes the view, and 700 ms
 * later the handler acts by view id. Back and save both call the static refFour hook, if set, and
 * then finish. The language row opens a popup that recreates the screen on success. The reminder
 * and weight/height rows start their own activities. Native-ad lifecycle calls are forwarded to
 * App from onResume, onPause and onDestroy.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.reffragments;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_settings extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static hook called by back() before finishing; because it is static, it outlives any one
     * instance of this screen and stays set until it is reassigned.
     */
    public static reffragments refFour = null;
    private cls_Prefs pr;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Prefs are built from newBase because attachBaseContext runs before onCreate and the
        // language must be known before inflation.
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
        setContentView(R.layout.activity_settings);


        this.cast();
    }

    private void cast() {
        App.ADGoolge(this,"", App.typeAdGoogle.native_big,null);
        LinearLayout linSetting_main = (LinearLayout) this.findViewById(R.id.linSetting_main);
        // Clearing first means the container holds only the one item layout chosen below.
        linSetting_main.removeAllViews();

        View settings_items;
        // When RightApp is true, the right-hand item layout and right gravity are used; any other
        // value gets the left-hand versions.
        if (Const.RightApp== true){
         settings_items=getLayoutInflater().inflate(R.layout.settings_items_right,null);//add layout to view
            linSetting_main.setGravity(Gravity.RIGHT);
        }else{
            settings_items=getLayoutInflater().inflate(R.layout.settings_items_left ,null);//add layout to view
            linSetting_main.setGravity(Gravity.LEFT);
        }
        linSetting_main.addView(settings_items);
        // These lookups run after addView, so ids inside the inserted item layout can be found.
        final LinearLayout lin_ring = (LinearLayout) this.findViewById(R.id.lin_ring);
        final LinearLayout lin_wight = (LinearLayout)this.findViewById(R.id.lin_weightAndHeight);

        final TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setText(R.string.string_mysetting);
        final ImageView back = (ImageView) findViewById(R.id.img_back);
        final ImageView img_save = (ImageView) findViewById(R.id.img_save);
        /* set view*/
        LinearLayout lin_lan = (LinearLayout) findViewById(R.id.lin_lan);
        lin_lan.setOnClickListener(this);
        lin_ring.setOnClickListener(this);
        lin_wight.setOnClickListener(this);
        back.setOnClickListener(this);
        img_save.setOnClickListener(this);

    }

    private void showLanguageChangePopup( ) {
        Const.showLanguageChangePopup(this, new Const.result() {
            @Override
            public void res_succ() {
                // On API 11 and above, recreate only schedules a relaunch, so the flag below is
                // still written by this instance.
                recreate();
                if(pr==null)
                pr=new cls_Prefs(getApplicationContext());
                pr.Set_lang_Setting(true);
            }
        });
    }

    @Override
    public void recreate() {
        // Below ICE_CREAM_SANDWICH (API 14), the screen restarts by relaunching its own Intent and
        // finishing. The font setup is reapplied in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.recreate();
        } else {
            startActivity(getIntent());
            finish();
        }
        Const.set_Font();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; back() then gives refFour its call before finish.
        super.onBackPressed();
        back();

    }

    private void back() {
        if (refFour != null)
            refFour.reffragment();
        finish();
    }

    @Override
    public void onClick(final View view) {

        YoYo.with(Techniques.Flash).playOn(view);
        // The no-argument Handler posts to the looper of the calling thread, which is the UI
        // thread for click callbacks, so the delayed action can touch views and start activities.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {


            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.img_back:
                        back();
                        break;
                    // Save has no action of its own and closes the screen exactly like back.
                    case R.id.img_save:
                        back();
                        break;
                    case R.id.lin_lan:

                        showLanguageChangePopup();
                        break;
                    case R.id.lin_ring:
                        Intent intent=new Intent(getApplicationContext(),Activity_remember.class);
                        startActivity(intent);
                        break;
                    case R.id.lin_weightAndHeight:
                        Intent intent1=new Intent(getApplicationContext(),Activity_GetHeight_Weight.class);
                        // The target activity is told through the "page" extra that it was opened
                        // from settings.
                        intent1.putExtra("page","settings");
                        startActivity(intent1);
                        break;

                }
            }
        }, 700);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Get an instance of the activity
        Const.activity = this;
        App.resumeAds(App.typeAdGoogle.native_big,this);
    }

    @Override
    protected void onPause() {
        Const.activity = null;
        super.onPause();
        App.pauseAds(App.typeAdGoogle.native_big,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.native_big,this);
    }
}
