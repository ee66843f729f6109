/*
 * Shows a full-screen dialog where the user picks motions to add to program day MyDay. cast
 * applies direction and font, labels the header with the day number, attaches a
 * cls_adapterMyProgram_Add_Edit to the RecyclerView and starts AsynkTask. The task loads the full
 * motion list and its animation list off the main thread, then hands both to the adapter along
 * with MyDay. The result callback gets adapter.addItems when the add button is pressed and false
 * on any other dismissal. Pressed_Btn_Ok keeps the add path from also reporting false.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapterMyProgram_Add_Edit;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_animation;

import java.util.ArrayList;

public class Custom_BaseDialog_addMotionMyProgram extends Dialog implements View.OnClickListener {

    private Activity activity;
    public cls_var cls_var;
    public RecyclerView my_recycler_view;
    private result result;
    /**
     * Set only by the add button; the dismiss override reads it to decide whether to report false.
     */
    private boolean Pressed_Btn_Ok = false;
    private cls_adapterMyProgram_Add_Edit adapter;
    private int MyDay;
    private cls_Prefs pr;

    /**
     * Filled by AsynkTask and passed to the adapter together with the motion list.
     */
    ArrayList<cls_var_animation> list_animation = null;

    public Custom_BaseDialog_addMotionMyProgram(Activity activity, int MyDay, result result) {
        super(activity);
        this.activity = activity;
        cls_var = new cls_var();
        this.MyDay = MyDay;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_show_all_motion);
        // Full width and height with a transparent window background, so the layout's own
        // background forms the visible dialog.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cast();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Back press and other cancels also pass through dismiss, so every close without the add
        // button reports false.
        if (!Pressed_Btn_Ok) {
            result.succsessfulAdd_items(false);
        }
    }

    private void cast() {

        if (pr == null) pr = new cls_Prefs(getContext());
        Const.RTL_SET(pr);
        Const.set_Font();


        TextView txt_btnAddDialog = (TextView) findViewById(R.id.txt_btnAddDialog);
        txt_btnAddDialog.setOnClickListener(this);
        RelativeLayout rel_dialog_create_day = (RelativeLayout) findViewById(R.id.rel_dialog_create_day);
        if (Const.RightApp) rel_dialog_create_day.setGravity(Gravity.RIGHT);
        else rel_dialog_create_day.setGravity(Gravity.LEFT);


        TextView txt_dayName = (TextView) findViewById(R.id.txt_dayName);
        // For MyDay 3 the header reads "Create Day : 3".
        txt_dayName.setText("Create Day" + " : " + MyDay);

        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new cls_adapterMyProgram_Add_Edit(activity);
        my_recycler_view.setAdapter(adapter);


        // The load starts from onCreate, when the dialog is first shown. The loading panel covers
        // the list until onPostExecute.
        new AsynkTask().execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_btnAddDialog:

                try {

                    // Const.selectpostion is emptied before the result is reported.
                    Const.selectpostion.clear();
                    // The flag must be set before dismiss() runs, or the override would also
                    // report false.
                    Pressed_Btn_Ok = true;
                    result.succsessfulAdd_items(adapter.addItems);
                    dismiss();
                } catch (Exception ex) {

                }

                break;
        }
    }

    public interface result {
        void succsessfulAdd_items(boolean is_ok);
    }


    class AsynkTask extends AsyncTask<Void, Void, Void> {

        private LinearLayout lin_loads;
        private ArrayList<cls_var> arr;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lin_loads = (LinearLayout) findViewById(R.id.lin_loads);
            if (arr != null) arr.clear();
            lin_loads.setVisibility(View.VISIBLE);

            // The list is replaced on the main thread before the background step overwrites it
            // with the loaded animations.
            list_animation = new ArrayList<>();
            list_animation.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. It reads all motions, then builds their animations for the
            // MyPrograms step type from that same list.
            arr = Const.getJsonConvertToListAllMotion(activity);
            list_animation = Const.getlist_anim(getContext(), Const.type_step.MyPrograms, arr);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread: the adapter gets both lists and the day, redraws, and the
            // loading panel is hidden.
            adapter.setList(arr, list_animation, MyDay);
            adapter.notifyDataSetChanged();
            lin_loads.setVisibility(View.GONE);
        }
    }

}
