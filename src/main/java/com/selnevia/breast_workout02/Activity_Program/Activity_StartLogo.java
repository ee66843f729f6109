/*
 * Splash screen: flashes the logo image, waits five seconds after each start, then schedules the
 * daily reminder and opens either Activity_GetHeight_Weight or Activity_Main, depending on the
 * tutorShow preference. While tutorShow is set, every start also picks the app language from the
 * device locale. onStop cancels the delayed jump, so leaving early skips it and returning restarts
 * the full delay.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.reminder.AlarmReceiver;
import com.selnevia.breast_workout02.reminder.LocalData;
import com.selnevia.breast_workout02.reminder.NotificationScheduler;

import java.util.Locale;

public class Activity_StartLogo extends AppCompatActivity {

    private cls_Prefs pr;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         setContentView(R.layout.start_logo);
        ImageView txt_logo_two = findViewById(R.id.img_logo_text_two);
        YoYo.with(Techniques.Flash)
                .delay(400)
                .playOn(txt_logo_two);
        pr=new cls_Prefs(this);
        App.loads_ads_mInterstitialAd(this);

    }
    @Override
    protected void onStart() {
        super.onStart();
        get_Lan();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _finish();
            }
        }, 5000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing every pending callback drops the delayed _finish, so a stopped splash does not
        // launch the next screen.
        handler.removeCallbacksAndMessages(null);
    }

    public void _finish() {

        alarm();
        Intent intent=null;
        // While tutorShow is set the user goes to the height and weight screen; otherwise straight
        // to the main screen.
        if(pr.Get_tutorShow()){
            intent = new Intent(this, Activity_GetHeight_Weight.class);
        }else{
            intent = new Intent(this, Activity_Main.class);
        }
        startActivity(intent);
        finish();
    }

    private void alarm(){
          final  Class<AlarmReceiver> c = AlarmReceiver.class;
        LocalData localData=new LocalData(this);
        // The reminder is rescheduled from the stored hour and minute each time the splash
        // finishes.
        NotificationScheduler.setReminder(this, c,localData.get_hour(), localData.get_min());
    }

    private void get_Lan() {
        if(pr.Get_tutorShow()){
            String lan=Locale.getDefault().getLanguage();
            // English at index 0 is the fallback. The loop replaces it with the device language
            // only if Const.codes contains it, storing that position; for example, a match at
            // Const.codes[2] stores that code and 2.
            pr.Set_Lan("en");
            pr.Set_indexLang(0);
            for(int i=0;i< Const.codes.length;i++){
                if(Const.codes[i].equals(lan)){
                    pr.Set_Lan(lan);
                    pr.Set_indexLang(i);
                    break;
                }
            }

            // Direction is reapplied because the stored language may have just changed.
            Const.RTL_SET(pr);
        }
    }
}
