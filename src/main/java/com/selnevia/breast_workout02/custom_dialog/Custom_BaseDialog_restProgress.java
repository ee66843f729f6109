/*
 * Shows a yes/no dialog at 85% of the screen width, inflated from dialog_rest_progress. Each of
 * its two text buttons reports the choice through res.result_yes, true for confirm and false for
 * cancel, and then dismisses.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.flyco.dialog.widget.base.BaseDialog;

public class Custom_BaseDialog_restProgress extends BaseDialog<Custom_BaseDialog_restProgress> {

    private cls_Prefs pr;
    private res result;

    public Custom_BaseDialog_restProgress(Activity ac, res result) {
        super(ac);
        this.result = result;
    }


    private TextView tv_info_ok, tv_info_cancle;

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_rest_progress, null);

        tv_info_ok = (TextView) inflate.findViewById(R.id.tv_info_ok);
        tv_info_cancle = (TextView) inflate.findViewById(R.id.tv_info_cancle);


        // Preferences are created once and passed to Const.RTL_SET so the layout direction is set
        // before fonts are applied.
        if (pr == null) pr = new cls_Prefs(getContext());
        Const.RTL_SET(pr);
        Const.set_Font();


        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        tv_info_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, in both handlers.
                result.result_yes(true);
                dismiss();
            }
        });


        tv_info_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.result_yes(false);
                dismiss();
            }
        });


    }


    /**
     * Only the two buttons call result_yes; other ways of closing report nothing.
     */
    public interface res {
        void result_yes(boolean is_yes);
    }

}
