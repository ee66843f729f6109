/*
 * Yes/no confirmation dialog that reports the user's choice through the res callback and then
 * closes itself. onCreateView sizes the dialog and finds its two buttons, and setUiBeforShow wires
 * them to the callback.
 */
package com.selnevia.breast_workout02.modle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_restProgress extends BaseDialog<CustomBaseDialog_restProgress> {

    private TextView tv_info_ok;
    private TextView tv_info_cancle;
//-----------My Custom Interface------

    public interface res {
        void result_yes(boolean bo);
    }

    private res result;

    /**
     * resu must not be null, since both buttons call it without a check.
     */
    public CustomBaseDialog_restProgress(Activity context, res resu) {
        super(context);
        result = resu;
    }
    @Override
    public View onCreateView() {
        // Sets the dialog width to 85% of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_rest_progress, null);
        tv_info_ok = (TextView) inflate.findViewById(R.id.tv_info_ok);
        tv_info_cancle = (TextView) inflate.findViewById(R.id.tv_info_cancle);
        return inflate;
    }
    /**
     * Relies on onCreateView having run first so that both text views are assigned; the callback
     * runs before dismiss in each handler.
     */
    @Override
    public void setUiBeforShow() {
        tv_info_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
