/*
 * Blocks use of the app behind a dialog that cannot be cancelled, built on the FlycoDialog
 * BaseDialog at 85% of screen width. onCreateView inflates the layout, aligns the text by
 * Const.RightApp and reads the store link from cls_Prefs into Address. setUiBeforShow then wires
 * the download area and the OK button to open that link, and the cancel button to end the process.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.flyco.dialog.widget.base.BaseDialog;

public class dialog_blockApp extends BaseDialog<dialog_blockApp> {

    private String Address = "";
    private TextView tv_info_ok;
    private TextView tv_info_cancle;
    private TextView txt2;
    private LinearLayout lin_downloads;
    private res result;

    private cls_Prefs pr;
    private Activity activity;

    public dialog_blockApp(Activity context) {
        super(context);
        activity = context;
        // Back presses and outside taps do nothing, so the buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public View onCreateView() {

        widthScale(0.85f);
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, R.layout.dialog_block_app, null);
        tv_info_ok = inflate.findViewById(R.id.tv_info_ok);
        tv_info_cancle = inflate.findViewById(R.id.tv_info_cancle);
        txt2 = inflate.findViewById(R.id.txt2);

        lin_downloads = inflate.findViewById(R.id.lin_downloads);

        if (pr == null)
            pr = new cls_Prefs(getContext());
        Const.RTL_SET(pr);
        Const.set_Font();
        if (Const.RightApp) {
            txt2.setGravity(Gravity.RIGHT);
        } else {
            txt2.setGravity(Gravity.LEFT);
        }
        // Read once per view creation; the click listeners read the field when tapped, so they use
        // this value.
        Address = pr.Get_StorLink();


        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        lin_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.openSite(activity, Address);
            }
        });
        tv_info_ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.openSite(activity, Address);
            }
        });
        tv_info_cancle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terminates the whole process instead of dismissing, so the app cannot be used
                // past this dialog.
                System.exit(0);
            }
        });

    }


    public interface res {
        void result_yes(boolean result);
    }


}
