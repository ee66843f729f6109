/*
 * Shows a single card that opens the yoga-face exercise menu, scaling its text to the screen
 * width. setSize picks base text sizes before holders are built, because the Holder constructor
 * applies bold_text and tiny_text at creation. onBindViewHolder shrinks them again on narrower
 * screens. A tap on the card or its about button first reports the position to the
 * RecyclerViewClickListener and sets Const.typeSteps to YogaFace. It then starts
 * Activity_menu_Exercise with day 0 and step 0.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.Activity_menu_Exercise;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;

public class cls_adapter_Yoga extends RecyclerView.Adapter<cls_adapter_Yoga.Holder>
{
    /**
     * Callback told about every tap, on the card or the about button, before any activity starts.
     */
    private RecyclerViewClickListener itemListener;
    public Holder holder;
    private int Height = 0;
    /**
     * Text sizes in sp shared by all holders; setSize and onBindViewHolder write them, and the
     * Holder constructor reads them.
     */
    private int bold_text, tiny_text;
    protected View v;
    private Activity mActivity;

    public interface RecyclerViewClickListener
    {
        public void recyclerViewListClicked(View v, int position);
    }

    //=================================================================================
    public cls_adapter_Yoga(Activity mContext, RecyclerViewClickListener itemListener)
    {
        this.mActivity = mContext;
        this.itemListener = itemListener;
    }
    //=================================================================================
    //=========================  Size of Image text  ==================================
    private int height;
    private int width;

    /**
     * Base sizes are 14 and 9, and widths under 290 drop them to 12 and 8. Only width is stored;
     * it also drives the narrower-screen check in onBindViewHolder.
     */
    public void setSize(int height, int width)
    {
        bold_text = 14;
        tiny_text = 9;
        this.width = width;
        if (this.width < 290)
        {
            bold_text = 12;
            tiny_text = 8;
        }
    }
    //=================================================================================
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i)
    {
        v = LayoutInflater.from(mActivity).inflate(R.layout.item_main_face, parent, false);
        // The view type i equals the adapter position, because getItemViewType returns the
        // position, so the holder keeps it as its own position.
        holder = new Holder(v, i);
        return holder;
    }
    //=================================================================================
    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        Height = height;
        // Only position 0 shows the VIP image; with getItemCount fixed at 1, that is the single
        // row.
        if (position == 0)
            holder.img_vip.setVisibility(View.VISIBLE);

        // Widths under 650 (e.g. 400) switch to sizes 12 and 8 and center-crop the image,
        // overriding the sizes set in the Holder constructor; the about button gets tiny_text - 2,
        // here 6.
        if (width < 650)
        {
            bold_text = 12;
            tiny_text = 8;
            holder.img_mainHeight.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.btn_about.setTextSize(tiny_text -2);
            holder.txt_titleMore.setTextSize(bold_text);
            holder.txt_bottom1.setTextSize(bold_text);
            holder.txt_bottom2.setTextSize(tiny_text);
        }
    }
    //=================================================================================
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Position captured at creation from the view type; gotoPageDayly uses it to decide
         * whether a card tap opens the menu.
         */
        private int position;
        private ImageView img_mainHeight;
        private ImageView img_vip;
        private TextView txt_vip_tik;
        private LinearLayout lin_itemMian;
        private TextView txt_titleMore;
        private TextView txt_bottom1;
        private TextView txt_bottom2 = null;
        private LinearLayout lin_title_top;
        private TextView btn_about = null;
        //----------------------------
        private Typeface t = Typeface.createFromAsset(mActivity.getAssets(), "fonts/countdown.ttf");
        private Typeface t_Avenir = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        private Typeface t_fa = Typeface.createFromAsset(mActivity.getAssets(), "fonts/titr.ttf");
        private Typeface t2_fa = Typeface.createFromAsset(mActivity.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface t3_fa = Typeface.createFromAsset(mActivity.getAssets(), "fonts/iran_sans.ttf");
        //--------------------------------------------------------------------
        private Holder(View itemView, int i)
        {
            super(itemView);
            position = i;
            img_vip = (ImageView) itemView.findViewById(R.id.img_vip);
            img_mainHeight = (ImageView) itemView.findViewById(R.id.img_mainHeight);
            txt_vip_tik = (TextView) itemView.findViewById(R.id.txt_vip_tik);
            // The tick text is hidden for every holder.
            txt_vip_tik.setVisibility(View.GONE);
            lin_itemMian = (LinearLayout) itemView.findViewById(R.id.lin_itemMian);
            txt_titleMore = (TextView) itemView.findViewById(R.id.txt_titleMore);
            itemView.setOnClickListener(this);
            txt_bottom1 = (TextView) itemView.findViewById(R.id.txt_bottom1);
            txt_bottom2 = (TextView) itemView.findViewById(R.id.txt_bottom2);
            lin_title_top = (LinearLayout) itemView.findViewById(R.id.lin_title_top);
            //---------------------------------------
            btn_about = (Button) itemView.findViewById(R.id.btn_about);
            btn_about.setTypeface(t3_fa);
            btn_about.setOnClickListener(this);
            //---------------------------------------
            txt_bottom1.setTypeface(t_Avenir);
            // Right-to-left builds use the titr typeface and a right-aligned title row; others use
            // countdown and left alignment. txt_bottom1 ends up with this typeface, replacing the
            // Avenir one set just above.
            Typeface TempTypeface=t;
                if (Const.RightApp)
                {
                    TempTypeface = t_fa;
                    lin_title_top.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else
                {
                    TempTypeface = t;
                    lin_title_top.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

            txt_bottom1.setTypeface(TempTypeface);
            txt_titleMore.setTypeface(TempTypeface);
            txt_bottom2.setTypeface(t2_fa);
            //---------------------------------------
            btn_about.setTextSize(tiny_text -2);
            txt_titleMore.setTextSize(bold_text);
            txt_bottom1.setTextSize(bold_text);
            txt_bottom2.setTextSize(tiny_text);
        }
        //---------------------------------------------------------------
        @Override
        public void onClick(View v)
        {
            // Const.typeSteps is set before gotoPageDayly, because startActivityAdvanced reads it
            // for the "type" extra.
            Const.Anim_shackF_One = false;
            itemListener.recyclerViewListClicked(v, this.getAdapterPosition());
            Const.typeSteps= Const.type_step.YogaFace;
            if (v.getId() != R.id.btn_about)
                gotoPageDayly(false);
            else
                gotoPageDayly(true);
        }
        //-------------------------------------------------------------------------------------------
        private void gotoPageDayly(boolean adv)
        {

            // The about button always opens the menu; a tap elsewhere on the card opens it only
            // for the holder at position 0.
            if (adv)
            {
                startActivityAdvanced();
            } else
            {
                if (position == 0)
                    startActivityAdvanced();
            }
        }
        //=============================================================
    }

    //=============================================================

    private void startActivityAdvanced()
    {
        // Day 0 and step 0 are sent as extras, along with the type name taken from
        // Const.typeSteps.
        Intent intent = new Intent(mActivity, Activity_menu_Exercise.class);
        intent.putExtra("type", Const.typeSteps.toString());
        intent.putExtra("day", 0);
        intent.putExtra("step", 0);
        mActivity.startActivity(intent);
        return;
    }

    //=============================================================
    @Override
    public int getItemCount() {
        // The adapter always has exactly one row.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
