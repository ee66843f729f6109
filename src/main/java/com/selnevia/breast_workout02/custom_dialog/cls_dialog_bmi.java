/*
 * Collects height and weight in a dialog, prefilled from cls_Prefs. On save it stores both values,
 * the signed weight change since the previous save, and a BMI computed by Const.bmicalculate,
 * which is also passed to the caller through ResultHandler. The save button dismisses even when a
 * field is empty and only the "Empty Field" toast is shown; cancel simply dismisses.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

public class cls_dialog_bmi extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ResultHandler res;
    private cls_Prefs pr;
    private EditText bmi_edt_height;
    private EditText bmi_edt_weight;
    private TextView txt_bmi_save;
    private TextView txt_bmi_cancle;
    private int bmiresult;


    public cls_dialog_bmi(Activity activity, ResultHandler res) {
        super(activity);
        this.activity = activity;
        this.res = res;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bmi_dialog);


        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Const.set_Font();
        cast();
    }

    private void cast() {

        bmi_edt_height = (EditText) findViewById(R.id.bmi_edt_height);
        bmi_edt_weight = (EditText) findViewById(R.id.bmi_edt_weight);

        txt_bmi_save = (TextView) findViewById(R.id.txt_bmi_save);
        txt_bmi_cancle = (TextView) findViewById(R.id.txt_bmi_cancle);
        txt_bmi_save.setOnClickListener(this);
        txt_bmi_cancle.setOnClickListener(this);


        if (pr == null) pr = new cls_Prefs(activity);
        // Stored values of zero or less show as an empty field instead of "0". A height of 170.0
        // is shown as "170" through the int cast.
        String height = (((pr.Get_Height() > 0) ? (int) pr.Get_Height() : "") + "");
        String weight = (((pr.Get_Weight() > 0) ? pr.Get_Weight() : "") + "");

        bmi_edt_height.setText(height);
        bmi_edt_weight.setText(weight);

        // Asks for the soft keyboard to be shown so the fields can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txt_bmi_save:
                SaveItem();
                // Dismiss follows SaveItem whether or not anything was saved.
                dismiss();
                break;
            case R.id.txt_bmi_cancle:
                dismiss();
                break;
        }
    }

    private void SaveItem() {

        // Both fields must be non-empty; otherwise only a toast is shown.
        if (bmi_edt_height.length() > 0 && bmi_edt_weight.length() > 0) {
            if (pr == null) pr = new cls_Prefs(activity);
            // The old weight is read before it is overwritten, so the change can be computed.
            int Weight_before = pr.Get_Weight();
            pr.Set_Height(Integer.parseInt(bmi_edt_height.getText().toString()));
            pr.Set_Weight(Integer.parseInt(bmi_edt_weight.getText().toString()));

            String minines;
            int result_minines;
            // Stores a sign and a magnitude. For example, 70 then 65 gives "-5", 65 then 70 gives
            // "+5", and an unchanged weight gives "+0".
            if (Weight_before > pr.Get_Weight()) {
                result_minines = Weight_before - pr.Get_Weight();
                minines = "-";
            } else {
                result_minines = pr.Get_Weight() - Weight_before;
                minines = "+";
            }
            pr.Set_WeightMiness(minines + result_minines);


            // Weight is passed first and height second, both parsed again from the fields.
            bmiresult = Const.bmicalculate(Integer.parseInt(bmi_edt_weight.getText().toString()), Integer.parseInt(bmi_edt_height.getText().toString()));
            // The caller receives the BMI before it is written to preferences.
            res.res(bmiresult);
            pr.Set_Bmi(bmiresult);

            Toast.makeText(activity, " Your BMI has been saved ", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(activity, "Empty Field !! ", Toast.LENGTH_LONG).show();
        }
    }


    public interface ResultHandler {
        void res(int BmiResult);
    }
}
