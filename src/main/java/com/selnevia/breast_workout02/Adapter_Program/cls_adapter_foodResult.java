/*
 * Lists the meals of one day: each row gets a meal name chosen by its position, the text of the
 * matching cls_var_mail element, and a diet label read from preferences. updateData must be called
 * before the RecyclerView asks for the item count, because arr starts null and getItemCount calls
 * arr.size(). Holder sets fonts and text alignment according to Const.RightApp.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var_mail;

import java.util.List;

public class cls_adapter_foodResult extends RecyclerView.Adapter<cls_adapter_foodResult.Holder> {
    private Activity mContext = null;
    /**
     * Set only through updateData, which stores the caller's list and does not call
     * notifyDataSetChanged, so the caller must refresh the view after replacing it.
     */
    private List<cls_var_mail> arr;
    private cls_Prefs pr;

    public cls_adapter_foodResult  (Activity con) {
        this.mContext = con;
        if (pr == null)
            pr = new cls_Prefs(mContext);

    }

    /**
     * The bold S4 title font set first is replaced by titr at size 16 in both branches; only the
     * text gravity differs between right-to-left and left-to-right.
     */
    class Holder extends RecyclerView.ViewHolder {
        private Typeface S4 = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");

        private Typeface S5 = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.otf");


        Typeface S2_fa_titr = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");

        private TextView txt_title = null;
        private TextView txt_info = null;
        private TextView txt_diet_type = null;

        Holder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title_mail);
            txt_info = (TextView) view.findViewById(R.id.txt_info_mail);
            txt_diet_type = (TextView) view.findViewById(R.id.txt_diet_type);
            txt_title.setTypeface(S4, Typeface.BOLD);
            if (Const.RightApp) {
                txt_info.setGravity(Gravity.RIGHT);
                txt_title.setGravity(Gravity.RIGHT);
                txt_diet_type.setGravity(Gravity.RIGHT);
                txt_title.setTypeface(S2_fa_titr);
                txt_title.setTextSize(16);
            } else {
                txt_info.setGravity(Gravity.LEFT);
                txt_title.setGravity(Gravity.LEFT);
                txt_diet_type.setGravity(Gravity.LEFT);
                txt_title.setTypeface(S2_fa_titr);
                txt_title.setTextSize(16);
            }

            txt_info.setTypeface(S5);
            txt_diet_type.setTypeface(S5);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_result, parent, false);

        return new Holder(v);
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Positions 0 to 4 map to breakfast, second breakfast, lunch, afternoon snack and dinner;
        // a position of 5 or more has no case and keeps whatever title the holder already had.
        switch (position) {
            case 0:
                holder.txt_title.setText(R.string.txt_Breakfast);
                break;
            case 1:
                holder.txt_title.setText(R.string.txt_Second_breakfast);
                break;
            case 2:
                holder.txt_title.setText(R.string.txt_Lunch);
                break;
            case 3:
                holder.txt_title.setText(R.string.txt_Afternoon_snack);
                break;

            case 4:
                holder.txt_title.setText(R.string.txt_Dinner);
                break;


        }
        // Every row reads getDinner() from the element at its own position, whatever meal title
        // the row shows.
        holder.txt_info.setText(arr.get(position).getDinner());
        // The vegan flag is read from preferences on each bind, so a changed setting appears at
        // the next rebind.
        holder.txt_diet_type.setText(pr.Get_Vegan() ? mContext.getString(R.string.txt_vegan) : mContext.getString(R.string.txt_normal));

    }


    /**
     * Also creates the preferences helper if it is still missing, so binding can read the diet
     * flag.
     */
    public void updateData(List<cls_var_mail> obj) { //get data List for update
        this.arr = obj;
        if (pr == null)
            pr = new cls_Prefs(mContext);
    }


}
