/*
 * Rest-day screen that only shows its layout and closes when the rest button or the back image is
 * tapped. attachBaseContext applies the saved right-to-left setting, font and language before
 * wrapping the context, with ViewPump above API P and Calligraphy otherwise.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_RestDay extends AppCompatActivity {
    private cls_Prefs pr;

    /**
     * Prefs are created here because this runs before onCreate, when the language must already be
     * known.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }

        Const.RTL_SET(pr);
        Const.set_Font();

        Const.setLocale(newBase, pr.Get_Lan());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rest_day);

        // Both the rest button and the back image simply finish this activity.
        LinearLayout l_btn = findViewById(R.id.linear_btn_rest);
        l_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
