/*
 * Screen where the user sets a height by scrolling a vertical ruler and a weight by scrolling a
 * horizontal one, picks a boy or girl body image, and confirms the values into cls_Prefs. cast
 * wires the views and calls setSize, which sizes the layout from the screen height and keeps that
 * height in a static field that px2dipY reads later. help then either shows a looping hint overlay
 * or starts the restoring scroll animation at once. Any scroll of either view reaches
 * onScrollChanged, which turns both current offsets into the displayed numbers. save stores those
 * numbers and the raw offsets so dynamicAnimAction can scroll back to them next time; leaving
 * either returns to the caller or opens Activity_Main.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.inter_ads;
import com.selnevia.breast_workout02.custom_dialog.CustomBaseDialog_save_weight;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.ObservableHorizontalScrollView;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_GetHeight_Weight extends  Activity implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
    private RelativeLayout rel_1,rel_2,rel_3,rel_space;
    private LinearLayout lin_loads;
    private Context context;
    private TextView txt_title,txt_height, txt_saveBtn,txt_weight_value, txt_lable_height,txt_lable_weight;
    private ImageView img_boy, img_girl,userinfo_body,img_help_vertical,img_help_horizentall,img_save_tik;
    boolean  back ;
    private int scrollY,  scrollX;
    private ScrollView scrollHeight;
    private ObservableHorizontalScrollView scrollWeight;
    private RelativeLayout relMain_helps,rel_pointer;
    private  String strPage = "";
    private cls_Prefs pr;
    private CustomBaseDialog_save_weight dialog;
    /**
     * Screen height in pixels, set by setSize; it is static because the static px2dipY reads it to
     * pick its conversion band.
     */
    private static int height;
    private   Handler handler;
    /**
     * Default target offsets for the opening scroll animation, kept when no position is saved or a
     * saved offset is 0.
     */
    private  int _scrollX= 1024, _scrollY= 300;

    /**
     * Callback set by help only while the tutorial overlay is shown; when the overlay is skipped
     * it stays null, so the OK and overlay taps then only hide the overlay.
     */
    private  result res;



    /**
     * Runs before onCreate, so prefs are created here to apply the right-to-left setting, font and
     * saved language before the context is wrapped: ViewPump above API P, Calligraphy otherwise.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        cast();
        context = this;
        // Returning false leaves the touch to the scroll view itself; on finger lift the weight
        // view's startScrollerTask is started as well.
        scrollWeight.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    scrollWeight.startScrollerTask();
                }
                return false;
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Registered on both scroll views' tree observers, so it runs when either one moves and always
     * recomputes both numbers from the current offsets.
     */
    @Override
    public void onScrollChanged() {

        scrollY = scrollHeight.getScrollY();
        scrollX = scrollWeight.getScrollX();

        //HEIGHT
        if (scrollY == 0)
            txt_height.setText("0");
        else {
            // This local height shadows the static screen-height field, which px2dipY still reads.
            // At offset 0 the text is set to 0 directly, skipping the band offset px2dipY would
            // add.
            int height = px2dipY(context, scrollY);
            txt_height.setText(height + "");
        }
        //WEIGHT
        if (scrollX == 0)
            txt_weight_value.setText("25");
        else {
            // Weight is 25 plus the offset in dp divided by 7, in integer math: with density 2 and
            // scrollX 1400, 700 dp / 7 = 100, shown as 125.
            int weight = px2dip(context, scrollX);
             weight /= 7;
            weight += 25;
            txt_weight_value.setText(weight + "");
        }
    }

    /**
     * Maps the vertical pixel offset to a displayed height by screen-height band: each band
     * divides by a step w and then adds or subtracts a fixed amount; the context argument is not
     * used. w = height / (height / n) equals n or a little more after integer rounding, e.g.
     * height 2400 gives w = 2400 / 400 = 6, so scrollY 600 becomes 100 + 15 = 115 in the over-2300
     * band.
     */
    public static int px2dipY(Context context, int scrollY) {

        // s is used only in the last branch, for screens under 400 px; height 300 gives 300 / 75 =
        // 4, so scrollY 400 becomes 100 + 30 = 130.
        int s = height / (height / 4);
        int w = 0;
        if (height > 2900) {
            w = (height / (height / ((6))));
            scrollY = scrollY / w;
            scrollY = scrollY - (30);
        } else if (height > 2800) {
            w = (height / (height / ((6))));
            scrollY = scrollY / w;
            scrollY = scrollY - (10);
        } else if (height > 2500) {
            w = (height / (height / ((6))));
            scrollY = scrollY / w;
        } else if (height > 2300) {
            w = (height / (height / ((6))));
            scrollY = scrollY / w;
            scrollY = scrollY + (15);
        } else if (height > 2000) {
            w = (height / (height / ((6))));
            scrollY = scrollY / w;
            scrollY = scrollY + (35);
        } else if (height > 1900) {
            w = (height / (height / ((5))));
            scrollY = scrollY / w;
            scrollY = scrollY + (20);
        } else if (height > 1600) {
            w = (height / (height / ((5))));
            scrollY = scrollY / w;
            scrollY = scrollY + (40);
        } else if (height > 1500) {
            w = (height / (height / ((5))));
            scrollY = scrollY / w;
            scrollY = scrollY + (60);
        } else if (height > 1200) {
            w = (height / (height / ((4))));
            scrollY = scrollY / w;
            scrollY = scrollY + (50);
        } else if (height > 1000) {
            w = (height / (height / ((3))));
            scrollY = scrollY / w;
            scrollY = scrollY + (40);
        } else if (height >= 950) {
            w = (height / (height / ((3))));
            scrollY = scrollY / w;
            scrollY = scrollY + (50);
        } else if (height >= 700) {
            w = (height / (height / ((3))));
            scrollY = scrollY / w;
            scrollY = scrollY + (70);
        } else if (height >= 600) {
            w = (height / (height / (2)));
            scrollY = scrollY / w;
            scrollY = scrollY + (50);
        } else if (height >= 450) {
            w = (height / (height / (2)));
            scrollY = scrollY / w;
            scrollY = scrollY + (90);
        } else if (height >= 400) {
            w = (height / (height / (2)));
            scrollY = scrollY / w;
            scrollY = scrollY + (105);
        } else {
            scrollY = scrollY / s;
            scrollY = scrollY + 30;
        }

        return scrollY;
    }

    /**
     * Pixel-to-dp conversion rounded to nearest: 701 px at density 2 gives (int)(350.5 + 0.5) =
     * 351.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Order matters here: setSize needs txt_title, the labels and rel_2 already found, and it sets
     * the screen height px2dipY depends on before help can start any scroll.
     */
    private void cast() {
        // Replaces the instance made in attachBaseContext with one built on this activity.
        pr = new cls_Prefs(this);
        txt_weight_value = findViewById(R.id.txt_weight_value);
        img_save_tik = findViewById(R.id.img_save_tik);
        img_help_vertical = findViewById(R.id.img_help_vertical);
        img_help_horizentall = findViewById(R.id.img_help_horizentall);
        ImageView img_btn_ok = findViewById(R.id.img_btn_ok);
        ImageView img_cancle = findViewById(R.id.img_cancle);
        LinearLayout lin_save = findViewById(R.id.lin_save);
        lin_loads = findViewById(R.id.lin_loads);
        txt_saveBtn = findViewById(R.id.txt_saveBtn);
        // The loading panel stays hidden until goto_MainActivity shows it on the way out.
        lin_loads.setVisibility(View.GONE);
        relMain_helps = findViewById(R.id.relMain_helps);
        relMain_helps.setVisibility(View.VISIBLE);
        txt_height = findViewById(R.id.txt_height);
         txt_lable_height = findViewById(R.id.txt_lable_height);
         txt_lable_weight = findViewById(R.id.txt_lable_weight);
        img_boy = findViewById(R.id.img_boy);
        img_girl = findViewById(R.id.img_girl);
        txt_title = findViewById(R.id.txt_title);
        scrollWeight = findViewById(R.id.scrollview_weight);
        scrollHeight = findViewById(R.id.scrollview_Height);
        userinfo_body = findViewById(R.id.userinfo_body);
        rel_pointer = findViewById(R.id.rel_pointer);
        rel_space = findViewById(R.id.rel_space);

        txt_height.setText("0");
         rel_2 = findViewById(R.id.rel_2);
         rel_3 = findViewById(R.id.rel_3);

        setSize();

        img_btn_ok.setOnClickListener(this);
        img_cancle.setOnClickListener(this);
        lin_save.setOnClickListener(this);
        relMain_helps.setOnClickListener(this);

        img_boy.setOnClickListener(this);
        img_girl.setOnClickListener(this);
        scrollWeight.getViewTreeObserver().addOnScrollChangedListener(this);
        scrollHeight.getViewTreeObserver().addOnScrollChangedListener(this);
        help();


        // The optional page extra later decides whether leaving just finishes (when it contains
        // settings) or opens Activity_Main.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strPage = bundle.getString("page");
        }

        setgirl_boy();
        inter_ads.request_Send(this);
    }

    /**
     * Sizes the body area from the screen height: h is half the height plus a twelfth of that
     * half. For height 1920, h = 960 + 80 = 1040, rel_space gets 2080 - 104 = 1976, and the
     * pointer's top margin is 1040 - 130 = 910.
     */
    private void setSize() {
        height = Const.getSizeScreenHeight(this);
        // Only screens taller than 960 px show the title, and the custom fonts are set only there
        // and only when Const.RightApp is true.
        if (height > 960) {
            txt_title.setVisibility(View.VISIBLE);
            if (Const.RightApp) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
                Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
                txt_title.setTypeface(tf);
                txt_saveBtn.setTypeface(tf);
                txt_weight_value.setTypeface(tf2);
                txt_height.setTypeface(tf2);
                txt_lable_height.setTypeface(tf2);
                txt_lable_weight.setTypeface(tf2);
            }
        } else {
            txt_title.setVisibility(View.GONE);
        }
        int h = height / 2;
        h += h / 12;

        rel_2.getLayoutParams().height =h ;
        int hh = h * 2;
        hh -= h / 10;
        rel_space.getLayoutParams().height = hh;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int pmm = h - h/8;
        params.setMargins(0, pmm, 0, 0);

        rel_pointer.setLayoutParams(params);

        userinfo_body.getLayoutParams().height =h;

    }



    /**
     * Single-method callback fired when the tutorial overlay is dismissed; true starts the
     * restoring scroll animation.
     */
    private interface  result
    {
        void succesfull(boolean falg);
    }

    /**
     * Uses the saved tutorial flag to choose between the hint overlay and a direct start. With the
     * tutorial, the overlay stays up and the restore animation waits for res, while a handler
     * replays both hint slide-outs every second until dynamicAnimAction or onDestroy clears its
     * callbacks.
     */
    private void help() {

        cls_Prefs pr = new cls_Prefs(this);

        if (!pr.Get_tutorShow()) {
            relMain_helps.setVisibility(View.GONE);
            dynamicAnimAction();
            // Returning here leaves handler null, which dynamicAnimAction and onDestroy check
            // before using it.
            return;
        } else {
            res = new result() {
                @Override
                public void succesfull(boolean falg) {
                    if (falg) dynamicAnimAction();
                }
            };
        }


        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.SlideOutUp).duration(4000).playOn(img_help_vertical);
                YoYo.with(Techniques.SlideOutLeft).duration(4000).playOn(img_help_horizentall);
                // Reschedules itself, so the loop does not end on its own; the 4000 ms animations
                // are restarted every 1000 ms.
                handler.postDelayed(this, 1000);
            }
        }, 0);


    }

    /**
     * After 300 ms, scrolls the height view to the saved or default offset over 900 ms, then 800
     * ms later scrolls the weight view the same way; each animated scroll fires onScrollChanged,
     * which refreshes the displayed numbers.
     */
    private void dynamicAnimAction() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ArrayList<String> strArr = pr.Get_PositionWeightHeight();
                // A non-empty list is read as X at index 0 and Y at index 1, the order save
                // writes; a stored 0 keeps the default offset.
                if (strArr.size() > 0) {
                    _scrollX = Integer.parseInt(strArr.get(0)) == 0 ? _scrollX : Integer.parseInt(strArr.get(0));
                    _scrollY = Integer.parseInt(strArr.get(1)) == 0 ? _scrollY : Integer.parseInt(strArr.get(1));

                }

                ObjectAnimator scrollYAnim = ObjectAnimator.ofInt(scrollHeight, "scrollY", _scrollY);
                scrollYAnim.setDuration(900);
                scrollYAnim.start();


                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                          ObjectAnimator scrollXAnim = ObjectAnimator.ofInt(scrollWeight, "scrollX", _scrollX);
                          scrollXAnim.setDuration(900);
                          scrollXAnim.start();

                         // Ends the hint animation loop started in help once both scrolls are
                         // under way.
                         if (handler != null) handler.removeCallbacksAndMessages(null);
                     }
                 }, 800);



            }
        }, 300);


    }


    @Override
    public void onClick(View v) {
        // The OK button and a tap anywhere on the overlay act alike: hide it and, if the tutorial
        // was shown, start the restore animation.
        switch (v.getId()) {
            case R.id.img_btn_ok:
                relMain_helps.setVisibility(View.GONE);
                if(res!=null)  res.succesfull(true);

                break;
            case R.id.img_cancle:
                goto_MainActivity();
                break;

            case R.id.lin_save:
                save();
                break;

            case R.id.img_boy:
                // Tapping the gender already stored returns without redrawing or replaying the
                // animations.
                if (pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())) return;
                else pr.Set_MenOrWomens(Const.type_person.boy.toString());
                setgirl_boy();
                break;

            case R.id.img_girl:
                if (pr.Get_MenOrWomens().contains(Const.type_person.girl.toString())) return;
                else pr.Set_MenOrWomens(Const.type_person.girl.toString());
                setgirl_boy();
                break;
            case R.id.relMain_helps:
                relMain_helps.setVisibility(View.GONE);
                if(res!=null)  res.succesfull(true);
                break;
        }
    }

    /**
     * Resets both buttons' backgrounds, then borders the stored choice and swaps the body picture;
     * any stored value not containing the boy string, including one never set, shows the girl.
     */
    private void setgirl_boy() {

        if (pr == null) pr = new cls_Prefs(this);

        img_boy.setBackgroundResource(R.drawable.circular_select);
        img_girl.setBackgroundResource(R.drawable.circular_select);

        ImageView im;
        if (pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())) {
            im = img_boy;
            userinfo_body.setImageResource(R.drawable.userinfo_body_boy);
            img_boy.setBackgroundResource(R.drawable.circular_select_border);

        } else {
            im = img_girl;
            userinfo_body.setImageResource(R.drawable.userinfo_body_girl);
            img_girl.setBackgroundResource(R.drawable.circular_select_border);
        }
         YoYo.with(Techniques.Wave).playOn(im);
         YoYo.with(Techniques.FadeIn).playOn(userinfo_body);
    }



    /**
     * Shows the loading panel, then either just finishes when the page extra contains settings or
     * opens Activity_Main and finishes.
     */
    private void goto_MainActivity(){
        lin_loads.setVisibility(View.VISIBLE);

        if (strPage.contains("settings")) {
            finish();
            return;
        }



        _finish_and_GoToMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the hint loop so its runnable stops rescheduling once the activity is destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but goto_MainActivity still runs afterwards and may start
        // Activity_Main.
        super.onBackPressed();
        back = true;

        goto_MainActivity();
    }

    /**
     * Asks for confirmation in a dialog. On confirm it stores the displayed height and weight as
     * integers and the last offsets recorded by onScrollChanged, X first then Y, so
     * dynamicAnimAction can restore them, then leaves the screen.
     */
    private void save() {


        dialog = new CustomBaseDialog_save_weight(this , new CustomBaseDialog_save_weight.result() {
            @Override
            public void save(boolean falg) {
                if (falg)
                {
                    YoYo.with(Techniques.Flash).playOn(img_save_tik);
                    pr.Set_Height(Integer.parseInt(txt_height.getText().toString()));
                    pr.Set_Weight(Integer.parseInt(txt_weight_value.getText().toString()));
                    ArrayList<String> strArr = new ArrayList<>();
                    strArr.add(0,scrollX+"");
                    strArr.add(1,scrollY+"");
                    pr.Set_PositionWeightHeight(strArr);
                    goto_MainActivity();

                }
            }
        });
        dialog.show();
        // The dialog's labels are filled only after show, with the current numbers and unit
        // suffixes.
        if (dialog.isShowing ()){
            dialog.txt_height.setText(txt_height.getText().toString()+" CM");
            dialog.txt_weight.setText(txt_weight_value.getText().toString()+" KG");
        }


    }

    /**
     * Opens Activity_Main and closes this screen.
     */
    public void _finish_and_GoToMainActivity() {
        Intent m_go;
        m_go = new Intent(this, Activity_Main.class);
        startActivity(m_go );
        finish();
    }

}
