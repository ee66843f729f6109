/*
 * Height-and-weight save prompt built on FlycoDialog's BaseDialog: the layout is inflated in
 * onCreateView, the two buttons are wired in setUiBeforShow, and each reports the user's choice to
 * the result callback once before closing. txt_weight and txt_height are public so the caller can
 * fill them after creation.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_save_weight extends BaseDialog<CustomBaseDialog_save_weight> {
    private LinearLayout lin_btn_cancel;
    private LinearLayout lin_btn_save;
    public TextView txt_weight;
    public TextView txt_height;
    result res;

    public CustomBaseDialog_save_weight(Activity a, result res) {
        super(a);
        this.res = res;
    }

    @Override
    public View onCreateView() {
        // Dialog width is 85% of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_save_height_weight, null);
        lin_btn_cancel = (LinearLayout) inflate.findViewById(R.id.lin_btn_cancel);
        lin_btn_save = (LinearLayout) inflate.findViewById(R.id.lin_btn_save);
        txt_height = (TextView) inflate.findViewById(R.id.txt_height);
        txt_weight = (TextView) inflate.findViewById(R.id.txt_weight);
        Const.set_Font();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        lin_btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reports true and Cancel reports false; neither writes anything itself.
                res.save(true);
                dismiss();
            }
        });
        lin_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                res.save(false);
                dismiss();
            }
        });
    }

    /**
     * Receives true for Save and false for Cancel.
     */
    public interface result{
        void save(boolean str);

    }
}
