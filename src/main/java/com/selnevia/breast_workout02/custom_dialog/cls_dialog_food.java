/*
 * Shows a food item in a dialog: a title, a description and a square image loaded with Glide, with
 * the header row and text aligned right or left depending on Const.RightApp. The constructor
 * applies the stored preferences through Const.RTL_SET and Const.set_Font. onCreate inflates the
 * layout and cast() binds the views, and only then may setdata fill them, because the view fields
 * stay null until onCreate has run during the first show(). The single button dismisses the
 * dialog.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;

import java.util.ArrayList;

public class cls_dialog_food extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    private TextView txt_dialog_title, txt_dialog_content;
    private ArrayList<cls_var> arr;
    private ImageView img_dilog_food;
    private cls_Prefs pr;

    public cls_dialog_food(Activity a) {
        super(a);
        activity = a;
        if (pr == null)
            pr = new cls_Prefs(a);
        // Runs in the constructor, before onCreate, so whatever it sets in Const is in place when
        // cast() checks Const.RightApp.
        Const.RTL_SET(pr);
        Const.set_Font();
    }


    public void setdata(String nametitr, String txtcontent, int image) {
        txt_dialog_title.setText(nametitr);
        txt_dialog_content.setText(txtcontent);


        Glide.with(activity)
                .load(image)
                .into(img_dilog_food);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_food);
        cast();

    }

    private void cast() {
        LinearLayout lin_title = findViewById(R.id.lin_title);
        txt_dialog_content = findViewById(R.id.txt_dialog_content);

        // Cleared so that only the title row inflated below remains in the container.
        lin_title.removeAllViews();
        View v;
        if (Const.RightApp) {
            v = getLayoutInflater().inflate(R.layout.item_title_dialog_right, null);
            lin_title.setHorizontalGravity(Gravity.END);
            txt_dialog_content.setGravity(Gravity.RIGHT);
        } else {
            v = getLayoutInflater().inflate(R.layout.item_title_dialog_left, null);
            lin_title.setHorizontalGravity(Gravity.START);
            txt_dialog_content.setGravity(Gravity.LEFT);
        }
        lin_title.addView(v);

        // Looked up after the title row is attached, so an id that lives inside the inflated row
        // can be found.
        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        TextView txt_dialog_lable_Description = findViewById(R.id.txt_dialog_lable_Description);
        img_dilog_food = findViewById(R.id.img_dilog_food);

        TextView txt_btnTutorDialog = findViewById(R.id.txt_btnTutorDialog);
        txt_btnTutorDialog.setOnClickListener(this);

        // The image is made square, 100 smaller than the value from getSizeScreen; for example,
        // 1080 gives a 980 by 980 image.
        int size = Const.getSizeScreen(activity);
        size -= 100;
        img_dilog_food.getLayoutParams().height = size;
        img_dilog_food.getLayoutParams().width = size;


        final Typeface typeface = Const.getTypeFaceTitle(getContext());
        txt_dialog_title.setTypeface(typeface);
        txt_dialog_lable_Description.setTypeface(typeface);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_btnTutorDialog:
                dismiss();
                break;
            default:
                break;
        }
    }
}
