/*
 * Shows a yes/no confirmation at 85% of the screen width, with two image buttons that report the
 * choice through the res callback. The cancel button reports false, dismisses, and then also calls
 * Mydismis; the confirm button reports true and dismisses without calling Mydismis.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.flyco.dialog.widget.base.BaseDialog;

public class Custom_BaseDialog_DeleteAndExitData extends BaseDialog<Custom_BaseDialog_DeleteAndExitData> {

    private cls_Prefs pr;
    private res result;

    public Custom_BaseDialog_DeleteAndExitData(Activity ac, res result) {
        super(ac);
        this.result = result;
    }

    private ImageView tv_info_ok, tv_info_cancle;
    public TextView tv_quit_learning;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_show_add_dayname, null);

        tv_info_ok = (ImageView) inflate.findViewById(R.id.txt_btnSaveDialog);
        tv_info_cancle = (ImageView) inflate.findViewById(R.id.txt_btnCancleDialog);
        tv_quit_learning = (TextView) inflate.findViewById(R.id.tv_quit_learning);

        // Preferences are created once and passed to Const.RTL_SET before fonts are applied.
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
                // The choice is reported before dismissing, so the caller acts while the dialog is
                // still up.
                result.result_yes(true);
                dismiss();
            }
        });


        tv_info_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: report false, close, then call Mydismis. Only the cancel path
                // triggers that last hook.
                result.result_yes(false);
                dismiss();
                result.Mydismis();
            }
        });

    }


    /**
     * result_yes carries the choice; Mydismis is a separate hook fired only after cancelling.
     */
    public interface res {
        void result_yes(boolean is_yes);

        void Mydismis();
    }

}
