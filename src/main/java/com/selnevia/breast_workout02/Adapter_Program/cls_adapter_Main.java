/*
 * Shows one card per program day in a RecyclerView, drawing a progress ring or a coffee image for
 * each day and highlighting the last tapped day. The caller passes the per-day progress list and
 * step type through setList_progress, and the screen size through setSize. Both must come before
 * rows are created, because getItemCount and size read them. Each tap saves the position in
 * cls_Prefs and repaints all rows with the new highlight. It then routes to the rest-day screen,
 * to a reset dialog for a finished day, or to the exercise menu.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.Activity_RestDay;
import com.selnevia.breast_workout02.Activity_Program.Activity_menu_Exercise;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.CustomBaseDialog_restProgress;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

public class cls_adapter_Main extends RecyclerView.Adapter<cls_adapter_Main.Holder>
{
    //==================================================================
    private Activity mContext;
    /**
     * Private copy of the per-day progress values, indexed by position (day minus one); its size
     * is the row count.
     */
    private List<Float> list_progress;
    /**
     * Reused for every navigation; GoToRestOrSportDay and openmenuItems each overwrite it before
     * starting an activity.
     */
    private Intent intent;
    /**
     * Holds only the most recently created holder; binding uses the holder RecyclerView passes in.
     */
    private Holder holder;
    private cls_Prefs pref;
    /**
     * Step type whose toString() is used in the cls_Prefs progress lookups and sent as the "type"
     * extra to the exercise menu; only setList_progress sets it.
     */
    private Const.type_step type_step;
    /**
     * Position of the highlighted card; read from cls_Prefs at construction so the highlight
     * survives restarts, and updated on each tap.
     */
    private int selectPosition;
    private View view = null;

    //==================================================================
    public cls_adapter_Main(Activity activity)
    {
        this.mContext = activity;
        pref = new cls_Prefs(mContext);
        selectPosition = pref.Get_postion_select();
    }

    /**
     * Copies the values into a new list, so later changes to the caller's list do not affect the
     * rows until this is called again. It must run before the adapter is used, since getItemCount
     * and onBindViewHolder read list_progress and type_step.
     */
    public void setList_progress(List<Float> list_progress, Const.type_step step)
    {
        this.list_progress = new ArrayList<>();
        this.list_progress.addAll(list_progress);
        type_step = step;
    }

    @Override
    public int getItemCount()
    {
        return list_progress.size();
    }

    //==================================================================
    private int height;
    private int width;
    /**
     * Screen height and width used by size(); they must be set before holders are created, because
     * rows built earlier keep the sizes they got at inflation.
     */
    public void setSize(int height, int width)
    {
        this.height = height;
        this.width = width;
    }
    //==================================================================
    private void size(Holder holder)
    {
        // Example: height 1000 and width 600 give a 200 by 120 ring and coffee image, and a row of
        // (1000 / 4) + 20 = 270 pixels.
        holder.donut_progress.getLayoutParams().height = height / 5;
        holder.donut_progress.getLayoutParams().width = width / 5;
        //============================
        holder.img_cofee.getLayoutParams().height = height / 5;
        holder.img_cofee.getLayoutParams().width = width / 5;
        //============================
        holder.lin_main_items.getLayoutParams().height = (height / 4) + 20;
    }
    //==================================================================
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position as the view type gives every position its own type, so
        // RecyclerView reuses a holder only for the same position; onCreateViewHolder ignores the
        // value.
        return position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Const.RightApp picks the right-to-left row layout; both layouts must define every view
        // id Holder looks up.
        if (!Const.RightApp)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main_right, parent, false);
        holder = new Holder(view);
        size(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {
        // The selected row gets the blue card colour and all others white; both cases set a
        // colour, so a rebound card drops an old highlight.
        holder.MainCardView.setCardBackgroundColor(selectPosition == position ?
                ContextCompat.getColor(mContext, R.color.blueVeryslow) :
                ContextCompat.getColor(mContext, R.color.white));

        final int day = position + 1;
        // The week label shows only on the first day of each block of seven. Worked: position 0
        // gives week 1, 7 gives (7 % 6) + 1 = 2, 14 gives 3, 21 gives 4 and 28 gives 5; all other
        // positions get 0, which is never displayed.
        final int week = (position % 7 == 0) ? (position % 6) + 1 : 0;

        if ((position % 7) == 0)
        {
            holder.txt_week.setVisibility(View.VISIBLE);
            String textWeek = mContext.getString(R.string.Week_top);
            holder.txt_week.setText(textWeek + "" + week);
            holder.txt_week.setTextSize(18);
        }
        else
            holder.lin_week.setVisibility(View.GONE);

        // Concatenating with "" turns the int into text; passing the int alone would be read as a
        // string resource id.
        holder.txt_NumberDays.setText(day + "");

        // Every fourth day except the first shows the coffee image instead of a ring. For example,
        // position 3 is day 4, and 4 % 4 == 0 sends it to the else branch, while positions 0, 1
        // and 2 show rings.
        if (position == 0 || day % 4 != 0)
        {
            holder.img_cofee.setVisibility(View.INVISIBLE);
            holder.donut_progress.setVisibility(View.VISIBLE);
            // A day saved in cls_Prefs as 100 percent complete shows the coffee image in place of
            // the ring, matching the completed-day check in GoToRestOrSportDay.
            if (pref.Get_ProgressAll(day, type_step.toString()) == 100)
            {
                holder.donut_progress.setVisibility(View.INVISIBLE);
                holder.img_cofee.setVisibility(View.VISIBLE);
            } else
            {
                holder.donut_progress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                holder.donut_progress.setShowText(true);
                holder.donut_progress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.colorAccentLineFill));
                holder.donut_progress.setFinishedStrokeWidth(26);
                holder.donut_progress.setUnfinishedStrokeWidth(6);
                // The ring value comes from list_progress at this position, on a scale of 100.
                holder.donut_progress.setProgress(list_progress.get(position));
                holder.donut_progress.setMax(100);
            }
        } else
        {
            holder.img_cofee.setVisibility(View.VISIBLE);
            holder.img_cofee.setImageResource(R.drawable.coffee_small);
            holder.img_cofee.setPadding(25, 25, 25, 25);
            holder.donut_progress.setVisibility(View.INVISIBLE);
        }

        // The listener captures the bound position; because each position has its own view type,
        // this holder is only ever rebound at that same position.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is saved first so the highlight persists. notifyDataSetChanged then
                // rebinds every row, so the old card turns white and this one blue before the next
                // screen opens.
                pref.Set_postion_select(position);
                selectPosition=position;
                notifyDataSetChanged();
                GoToRestOrSportDay(position);
            }
        });

    }

    /**
     * Empties the copied list and refreshes, leaving zero rows until setList_progress supplies new
     * data.
     */
    public void clear()
    {
        list_progress.clear();
        notifyDataSetChanged();
    }

    //=================================================================================
    private void GoToRestOrSportDay(final int position)
    {
        final int day = position + 1;

        // Days listed in Const.rest always open the rest screen and return early, whatever their
        // saved progress.
        for (int rest : Const.rest)
        {
            if (rest == day)
            {
                intent = new Intent(mContext, Activity_RestDay.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
            }
        }

        // A finished day first asks for confirmation. A yes resets this day's saved progress and
        // step count for the type to 0 and then opens the menu; a no changes nothing and opens
        // nothing.
        if (pref.Get_ProgressAll(day, type_step.toString()) == 100)
        {
            CustomBaseDialog_restProgress dialog = new CustomBaseDialog_restProgress(mContext, new CustomBaseDialog_restProgress.res()
            {
                @Override
                public void result_yes(boolean yes)
                {
                    if (yes)
                    {
                        pref.Set_ProgressAll(day, type_step.toString(), 0);
                        pref.Set_Steps(day, type_step.toString(), 0);
                        openmenuItems(day);
                    }
                }
            });
            dialog.show();
            return;
        }

        openmenuItems(day);
    }

    /**
     * Starts the exercise menu with the 1-based day number as the "day" extra and the step type
     * name as the "type" extra.
     */
    private void openmenuItems(int day)
    {
        intent = new Intent(mContext, Activity_menu_Exercise.class);
        intent.putExtra("day", day);
        intent.putExtra("type", type_step.toString());
        mContext.startActivity(intent);
    }
    //==================================================================
    class Holder extends RecyclerView.ViewHolder
    {
        /**
         * Each holder loads these typefaces from assets when it is built; the RightApp branch
         * below swaps the day number and title fonts for the right-to-left ones.
         */
        private Typeface t = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
        private Typeface t2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/eraselg.ttf");
        private Typeface t3 = Typeface.createFromAsset(mContext.getAssets(), "fonts/stencil.ttf");
        private Typeface t_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private Typeface t2_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface t3_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private DonutProgress donut_progress = null;
        private TextView txt_NumberDays = null;
        private ImageView img_cofee = null;
        private TextView txt_day_rowmain_title = null;
        private LinearLayout lin_week;
        private TextView txt_week;
        private LinearLayout lin_main_items;
        private LinearLayout lin_main_botton;
        private CardView MainCardView;
        Holder(View itemView)
        {
            super(itemView);
            lin_week = (LinearLayout) itemView.findViewById(R.id.lin_week);
            txt_week = (TextView) itemView.findViewById(R.id.txt_week);
            donut_progress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            img_cofee = (ImageView) itemView.findViewById(R.id.cofee);
            txt_NumberDays = (TextView) itemView.findViewById(R.id.txt_NumberDays);
            txt_day_rowmain_title = (TextView) itemView.findViewById(R.id.txt_day_rowmain_title);
            lin_main_items = (LinearLayout) itemView.findViewById(R.id.lin_main_items);
            lin_main_botton = (LinearLayout) itemView.findViewById(R.id.lin_main_botton);
            MainCardView=(CardView)itemView.findViewById(R.id.MainCardView);
            txt_NumberDays.setTypeface(t);
            txt_day_rowmain_title.setTypeface(t3);
            txt_day_rowmain_title.setTextSize(16);
            if (Const.RightApp)
            {
                txt_NumberDays.setTypeface(t_fa);
                txt_day_rowmain_title.setTypeface(t3_fa);
                txt_day_rowmain_title.setTextSize(16);
            }
        }
    }
}
