/*
 * Shows a fixed list of 30 meal-plan day cards, highlights the day whose index is saved in
 * preferences, and opens a detail screen for the tapped day. The constructor reads the saved
 * selection, and setSize must run before any view holder is created, because onCreateViewHolder
 * sizes each card from the stored screen height and width. A tap saves the new index, rebinds
 * every card so only that one is blue, then starts Activity_ShowMailFood with a 1-based day
 * number. Holder loads its typefaces from assets and switches to a right-aligned font set when
 * Const.RightApp is true.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.Activity_ShowMailFood;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

public class cls_adapter_foodMain extends RecyclerView.Adapter<cls_adapter_foodMain.Holder> {
    /**
     * Kept as an Activity rather than a plain Context because showMailFood calls startActivity on
     * it and Holder reads fonts from its assets.
     */
    private Activity mContext = null;

    /**
     * Both stay 0 until setSize is called, and with 0 every size in size() collapses: a 0x0 image,
     * an item height of 20 and no top padding.
     */
    private int height, width; //height,width  Screen
    /**
     * Holds only the most recently created holder; onBindViewHolder works on its own parameter,
     * not on this field.
     */
    private Holder holder;
    private cls_Prefs pref;
    /**
     * Zero-based index of the highlighted day, loaded from preferences in the constructor so the
     * highlight survives a new adapter instance.
     */
    private int selectPosition = 0;


    public cls_adapter_foodMain(Activity con) {
        this.mContext = con;
        pref = new cls_Prefs(mContext);
        selectPosition = pref.Get_postion_select_regim();

    }

    /**
     * Sizes are applied once per holder in onCreateViewHolder, so a later call only affects
     * holders created after it.
     */
    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * Example with height 1200 and width 720: the image becomes 400 by 240, the item 620 high, and
     * the top padding 171, because 1200 / 7 uses integer division.
     */
    private void size(Holder h) {

        //image size image right side
        h.img_food.getLayoutParams().height = height / 3;
        h.img_food.getLayoutParams().width = width / 3;
        h.lin_main_items.getLayoutParams().height = (height / 2) + 20; //set height for days items

        h.lin_main_botton.setPadding(0, height / 7, 0, 0); //set padding for lin description botton

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // is passed only so the layout params resolve.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_food_mail_main, parent, false);
        holder = new Holder(v);
        size(holder);
        return holder;
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        //selected day's cardview background is blue, others white
        holder.MainCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, selectPosition == position ? R.color.blueVeryslow : R.color.white));

        // The empty-string prefix turns the int into a CharSequence; passing the int alone would
        // pick the setText overload that treats it as a string resource id.
        holder.txt_day_NumberMail.setText("" + (position + 1));//set number day


        //when user Click day see Detain Activity-->Activity_ShowMailFood
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: persist, update the field, then notifyDataSetChanged rebinds all
                // cards so the old one turns white and the new one blue, and only then leave the
                // screen.
                pref.Set_postion_select_regim(position);
                selectPosition = position;
                notifyDataSetChanged();
                showMailFood(position);
            }
        });

    }


    //when user Click day see Detain Activity-->Activity_ShowMailFood
    private void showMailFood(int position) {
        Intent intent = new Intent(mContext, Activity_ShowMailFood.class); // go to Activity_ShowMailFood
        // Sends the same 1-based number shown on the card, so position 4 sends day 5.
        intent.putExtra("day", position + 1); //send number day

        mContext.startActivity(intent); //start activity

    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data list.
        return 30; //count days=30
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a recycled card is only reused for the same
        // day, and onCreateViewHolder, with its font loading, runs once for each of the 30
        // positions.
        return position;
    }

    /**
     * Each instance loads six typefaces from assets in field initializers, which run before the
     * constructor body; they are not shared between holders.
     */
    class Holder extends RecyclerView.ViewHolder {
        private Typeface S4 = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
        private Typeface S41 = Typeface.createFromAsset(mContext.getAssets(), "fonts/eraselg.ttf");
        private Typeface S42 = Typeface.createFromAsset(mContext.getAssets(), "fonts/stencil.ttf");

        private Typeface S4_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private Typeface S41_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface S42_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");


        private TextView txt_day_NumberMail = null;
        private TextView info_bottom_main = null;
        private ImageView img_food = null;
        private TextView txt_day_rowmain_title = null;

        private LinearLayout lin_main_items;
        private LinearLayout lin_main_botton;
        private CardView MainCardView;


        Holder(View view) {
            super(view);
            img_food = (ImageView) view.findViewById(R.id.img_food);
            txt_day_NumberMail = (TextView) view.findViewById(R.id.txt_day_NumberMail); //Number day
            info_bottom_main = (TextView) view.findViewById(R.id.info_bottom_main_mail); //set title day
            txt_day_rowmain_title = (TextView) view.findViewById(R.id.txt_day_rowmain_title); //set title day


            lin_main_items = (LinearLayout) view.findViewById(R.id.lin_main_items); //right side
            lin_main_botton = (LinearLayout) view.findViewById(R.id.lin_main_botton); //set height layout botton(left side)
            MainCardView = (CardView) view.findViewById(R.id.MainCardView); //set color background day

            // The default fonts are applied first and are replaced below when Const.RightApp is
            // set.
            txt_day_NumberMail.setTypeface(S4);
            info_bottom_main.setTypeface(S41);
            txt_day_rowmain_title.setTypeface(S42);

            txt_day_rowmain_title.setTextSize(16);


            // Right-to-left mode replaces all three fonts with the _fa set and right-aligns the
            // bottom info text; the title size stays 16 in both modes.
            if (Const.RightApp) {
                txt_day_NumberMail.setTypeface(S4_fa);
                info_bottom_main.setTypeface(S41_fa);
                txt_day_rowmain_title.setTypeface(S42_fa);
                info_bottom_main.setGravity(Gravity.RIGHT);
                txt_day_rowmain_title.setTextSize(16);


            }
        }
    }
}
