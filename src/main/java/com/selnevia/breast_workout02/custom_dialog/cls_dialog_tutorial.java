/*
 * Shows a tutorial dialog with a title, a description and a square image framed by a relative
 * layout, aligning the header and text right or left by Const.RightApp. Callers use the public
 * view fields and the cls_var field directly, and must fill them after show(), because the views
 * are bound in cast() during onCreate. Tapping the image stops the host screen's dialog handler
 * when the host is an Activity_menu_Exercise, then opens the exercise's YouTube video from
 * cls_var. The text button dismisses the dialog. Unlike the food dialog it does not call
 * Const.RTL_SET itself, so it uses whatever Const.RightApp already holds.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevia.breast_workout02.Activity_Program.Activity_menu_Exercise;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var;

public class cls_dialog_tutorial extends Dialog implements android.view.View.OnClickListener {

    public TextView txt_dialog_title, txt_dialog_content;
    public ImageView img_TutorDialog;
    public cls_var cls_var;
    private Activity activity;
    private View view;
    public TextView txt_dialog_lable_Description;
    private RelativeLayout Rel_TutorDialog;

    public cls_dialog_tutorial(Activity a) {
        super(a);
        activity = a;
        // Created here so onClick never hands a null item to Const.watchYoutubeVideo; callers
        // replace or fill it before the video is opened.
        cls_var = new cls_var();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tutorials);
        Const.set_Font();
        cast();


    }

    private void cast() {

        LinearLayout lin_title = findViewById(R.id.lin_title);
        txt_dialog_content = findViewById(R.id.txt_dialog_content);

        lin_title.removeAllViews();
        if (Const.RightApp) {
            view = getLayoutInflater().inflate(R.layout.item_title_dialog_right, null);
            lin_title.setHorizontalGravity(Gravity.END);
            txt_dialog_content.setGravity(Gravity.RIGHT);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_title_dialog_left, null);
            lin_title.setHorizontalGravity(Gravity.START);
            txt_dialog_content.setGravity(Gravity.LEFT);
        }
        lin_title.addView(view);

        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        txt_dialog_lable_Description = findViewById(R.id.txt_dialog_lable_Description);
        img_TutorDialog = findViewById(R.id.img_TutorDialog);
        Rel_TutorDialog = findViewById(R.id.Rel_TutorDialog);
        TextView txt_btnTutorDialog = findViewById(R.id.txt_btnTutorDialog);
        ImageView img_back_dialog_video = findViewById(R.id.img_back_dialog_video);
        img_back_dialog_video.setOnClickListener(this);
        txt_btnTutorDialog.setOnClickListener(this);

        // The image and its container get the same square side, the value from getSizeScreen minus
        // 100; for example, 720 becomes 620 by 620.
        int iScreenSize = Const.getSizeScreen(activity);
        iScreenSize = iScreenSize - 100;
        img_TutorDialog.getLayoutParams().height = iScreenSize;
        img_TutorDialog.getLayoutParams().width = iScreenSize;
        Rel_TutorDialog.getLayoutParams().height = iScreenSize;
        Rel_TutorDialog.getLayoutParams().width = iScreenSize;

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_dialog_video:
                {
                // Any other host activity just opens the video, and the video is started with the
                // application context App.mContext rather than the dialog's activity.
                if (activity instanceof Activity_menu_Exercise) ((Activity_menu_Exercise) activity).Stop_Handler_Dialog();
                Const.watchYoutubeVideo(App.mContext, cls_var);
            }
            break;
            case R.id.txt_btnTutorDialog:
                dismiss();
                break;
            default:
                break;
        }
    }
}
