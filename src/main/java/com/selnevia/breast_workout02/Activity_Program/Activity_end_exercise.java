/*
 * Shows the summary screen after a workout: elapsed time, exercise count and the day or session
 * name arrive as intent extras and are displayed, and the stored program progress is reset when
 * appropriate. A BMI calculator on the same screen reads height and weight, classifies the result
 * and saves all values in cls_Prefs, which also refills the fields on the next visit. onCreate
 * runs in a fixed order: cast binds the views and creates pr, the extras are read, then resetDays
 * uses both. Ads are requested in onCreate and follow the activity lifecycle, and the static
 * refFour callback is notified whenever the screen is left.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.selnevia.breast_workout02.modle.resultAds;
import com.google.android.gms.ads.AdSize;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_end_exercise extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_ExerCise;
    private TextView txt_timeAll;
    private TextView txt_result_Bmi;
    private TextView txt_result_bmi_number;
    private EditText edt_height;
    private EditText edt_weight;
    private String type;
    private TextView txt_day;
    private cls_Prefs pr = null;
    private TextView txt_title_end;

    @Override
    protected void attachBaseContext(Context newBase) {

        // attachBaseContext runs before onCreate, so pr is created here to read the stored
        // language and direction before any view exists.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.setLocale(newBase,pr.Get_Lan());
        // Above Android P (API 29 and later) the ViewPump wrapper is used; older versions use the
        // Calligraphy wrapper.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_end);

        cast();


        Bundle bundle = getIntent().getExtras();
        String timeAll = "00:00";
        int dayPro = 0;
        long AllMotion = 0;


        if (bundle != null) {
            // "AllMotion" is read as an int and widened to long; "type" must equal a type_step
            // constant name, because valueOf throws on any other string.
            timeAll = bundle.getString("timeAll");
            dayPro = bundle.getInt("Day");
            AllMotion = bundle.getInt("AllMotion");
            this.type = bundle.getString("type");
            Const.typeSteps = Const.type_step.valueOf(type);
        }


        // This needs txt_title_end and pr, which cast has already set up.
        resetDays(Const.typeSteps, dayPro);

        String str_Day = "Day : " + dayPro;

        // Morning and night sessions show the session name instead of "Day : n".
        if (type.equals("morning") || type.equals("night")) {
            str_Day = type;
        }
        txt_day.setText(str_Day);

        txt_timeAll.setText(timeAll);
        txt_ExerCise.setText(AllMotion + "");

        AdSize adSize = getAdSize();
        App.setSizeBanner(adSize);
        // Requests an interstitial; once the ShowBanner callback fires, a banner of the size
        // stored just above is requested.
        App.ADGoolge(Activity_end_exercise.this, "reaction", App.typeAdGoogle.Interstitial, new resultAds() {
            @Override
            public void ShowInter(boolean isShow) {

            }

            @Override
            public void ShowBanner(boolean isShow) {
                App.ADGoolge(Activity_end_exercise.this, null, App.typeAdGoogle.smartBanner, null);

            }

            @Override
            public void closeInter(boolean isShow) {

            }
        });

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, e.g. 1080 px at density 3.0 gives 360 dp,
        // which sizes the anchored adaptive banner.
        int adWidth = (int) (widthPixels / density);

        AdSize.getInlineAdaptiveBannerAdSize(adWidth, Const.ConvertDpToPixle(getApplicationContext(), 100));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void resetDays(Const.type_step typeStep, int dayPro) {
        if (pr == null) {
            pr = new cls_Prefs(this);
        }

        // A morning or night session clears only the step count for that one day.
        if (typeStep.equals(Const.type_step.morning) || typeStep.equals(Const.type_step.night)) {
            // Reset days
            pr.Set_Steps(dayPro, type, 0);

        } else {

            // In the day program, data is cleared only once every counted day is complete.
            // Progress and steps are then set to 0 for days 1 to 30, and calories are zeroed for
            // days 1 to 30 on each pass.
            if (ChecksAllStepsEnds()) {

                // Run animation
                YoYo.with(Techniques.Flash).playOn(txt_title_end);
                // Reset days
                for (int day = 1; day <= 30; ++day) {
                    pr.Set_ProgressAll(day, type, 0);
                    pr.Set_Steps(day, type, 0);
                    // Reset cal
                    for (int i = 1; i <= 30; ++i) {
                        pr.Set_Cal(0.0, i, type);
                    }
                }
            }
        }

    }

    // checks whether all steps have ended
    private boolean ChecksAllStepsEnds() {
        boolean isAllEnd = false;
        // Days that are multiples of 4 (4, 8, … 28, seven days) are not checked, so the other 23
        // days must each report exactly 100. The first one that does not returns false.
        for (int day = 1; day <= 30; ++day) {
            if (day % 4 == 0) // skip every fourth day
                continue;
            if (100 != pr.Get_ProgressAll(day, type))
                return false;
            isAllEnd = true;
        }
        return isAllEnd;
    }


    void cast() {

        Typeface typeface = Const.getTypeFaceTitle(Activity_end_exercise.this);

        txt_title_end = findViewById(R.id.txt_title_end);
        txt_title_end.setTypeface(typeface);


        LinearLayout lin_remember = findViewById(R.id.lin_remember);
        lin_remember.setOnClickListener(this);

        edt_weight = findViewById(R.id.edt_weight);
        edt_height = findViewById(R.id.edt_height);
        txt_result_bmi_number = findViewById(R.id.txt_result_bmi);
        txt_result_Bmi = findViewById(R.id.txt_result_Bmi);
        txt_timeAll = findViewById(R.id.txt_timeAll);
        TextView txt_cal = findViewById(R.id.txt_Kcal);
        txt_cal.setTypeface(typeface);
        txt_ExerCise = findViewById(R.id.txt_ExerCise);

        txt_day = findViewById(R.id.txt_day);
        txt_day.setTypeface(typeface);


        Button btn_bmi = findViewById(R.id.btn_bmi);
        btn_bmi.setOnClickListener(this);


        // The saved height, weight and BMI are restored only when all three are positive; the
        // stored result text is always shown.
        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        if (pr.Get_Height() > 0 && pr.Get_Weight() > 0 && pr.Get_Bmi() > 0) {
            edt_height.setText((int) pr.Get_Height() + "");
            edt_weight.setText(pr.Get_Weight() + "");
            txt_result_bmi_number.setText(pr.Get_Bmi() + "");

        }

        txt_result_Bmi.setText(pr.Get_resultBmi() + "");


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // refFour is static and shared by every instance, so whichever screen registered it is
        // told to refresh when this one closes.
        if (refFour != null) {
            refFour.reffragment();
        }
        Const.coming_fromPlayMotion0 = true;
        finish();

    }

    public static reffragments refFour;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bmi:
                // Inputs longer than four characters are ignored without any message and without
                // saving.
                if (edt_height.length() > 4 || edt_weight.length() > 4)
                    return;

                // If either field is empty, the on-screen results show "..." and the saved height,
                // weight, BMI and result are all reset.
                if (edt_weight.getText().length() == 0 || edt_height.getText().length() == 0) {
                    txt_result_bmi_number.setText("...");
                    txt_result_Bmi.setText("...");
                    pr.Set_Height(0f);
                    pr.Set_Weight(0);
                    pr.Set_resultBmi("...");
                    pr.Set_Bmi(0f);
                    return;
                }

                // Height is entered in whole centimetres and converted to metres. For example, 170
                // and 65 give 1.7 and 65 / 2.89 ≈ 22.49, which falls in the normal range.
                float hi = Integer.parseInt(edt_height.getText().toString()) / 100f;
                Log.d("kkkk", hi + "");
                int wei = Integer.parseInt(edt_weight.getText().toString());
                float bmi = wei / (hi * hi);
                txt_result_bmi_number.setText(bmi + "");

                String resultBIM = "";
                // Ranges are below 18.5, 18.5 to below 25, 25 to below 30, and 30 or more. A
                // height of 0 makes bmi infinite, so it reaches the last branch. Only 0 for both
                // height and weight gives NaN, which fails every comparison and falls to the error
                // text.
                if (bmi < 18.5) {

                    resultBIM = getString(R.string.str_weightLose);

                } else if (bmi >= 18.5 && bmi < 25) {

                    resultBIM = getString(R.string.str_weighNormal);

                } else if (bmi >= 25 && bmi < 30) {

                    resultBIM = getString(R.string.str_weightextra);

                } else if (bmi >= 30 && bmi < 40.0) {

                    resultBIM = getString(R.string.str_weightfat);

                } else if (bmi >= 40) {

                    resultBIM = getString(R.string.str_weightfat);

                } else {

                    resultBIM = getString(R.string.str_weightError);
                }
                txt_result_Bmi.setText(resultBIM);




                if (pr == null) {
                    pr = new cls_Prefs(this);
                }
                // Height is stored back in centimetres, e.g. 1.7 × 100 gives 170.0, so cast can
                // show it as an integer later.
                pr.Set_Height(hi * 100f);
                pr.Set_Weight(wei);
                pr.Set_Bmi(bmi);
                pr.Set_resultBmi(resultBIM);



                // hide the soft keyboard
                View view2 = this.getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                break;
            case R.id.lin_remember:
                // refFour is notified before the activity switches to Activity_remember and this
                // one finishes.
                if (refFour != null) {
                    refFour.reffragment();
                }

                Intent intent = new Intent(this, Activity_remember.class);
                startActivity(intent);
                finish();


                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The smart banner is resumed, paused and destroyed together with the activity.
        App.resumeAds(App.typeAdGoogle.smartBanner, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.pauseAds(App.typeAdGoogle.smartBanner, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.smartBanner, this);
    }
}
