/*
 * Shows the workout days as cards in a RecyclerView and routes a tap to a rest-day screen, the
 * exercise menu, a progress reset or a day deletion. The list has 30 fixed days, or in MyPrograms
 * mode one card per entry of listDayName, with list_rest holding a "true" or "false" rest flag at
 * the same position. Each card shows a coffee image for a rest day, a tick when the stored
 * progress for that day is 100, or a donut filled from list_progress. The selected position is
 * saved through cls_Prefs, so the highlight is restored when the adapter is recreated. Setting
 * deleteIconShow makes taps delete days instead of opening them.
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
import com.selnevia.breast_workout02.Activity_Program.activityListDayMyProgram;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.clickFab;
import com.selnevia.breast_workout02.cls.cls_snack;
import com.selnevia.breast_workout02.custom_dialog.Custom_BaseDialog_DeleteAndExitData;
import com.selnevia.breast_workout02.custom_dialog.Custom_BaseDialog_restProgress;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

public class cls_adapter_ListDays extends RecyclerView.Adapter<cls_adapter_ListDays.Holder> {
    private Activity mContext = null;
    private int height;
    private int width;
    private ArrayList<String> list_rest = null;
    private List<Float> list_progress;
    /**
     * Overwritten by every getDay call, from both binding and clicks.
     */
    private int day;  /// Day Progrm => mydays 1,2,3,4...
    private cls_Prefs pref;
    /**
     * Position drawn highlighted and, in DeleteDay, the index removed from the lists.
     */
    private int selectPosition;
    private Intent intent;

    private clickFab clickFab;
    /**
     * Public switch read both when binding, to show the delete icon, and when a card is tapped.
     */
    public boolean deleteIconShow = false;
    private database database;
    private Const.type_step type_step;
    private ArrayList<cls_var> listDayName;

    /**
     * listDayName and list_rest are kept by reference, so entries that DeleteDay removes also
     * disappear from the caller's lists.
     */
    public cls_adapter_ListDays(Activity con, Const.type_step type_step, ArrayList<cls_var> listDayName, ArrayList<String> list_rest, clickFab clickFab) {
        this.mContext = con;
        pref = new cls_Prefs(mContext);
        // Restores the last tapped position saved in preferences.
        selectPosition = pref.Get_postion_select();
        this.type_step = type_step;
        this.listDayName = listDayName;
        this.list_rest = list_rest;
        setSize();
        this.clickFab = clickFab;
        database = new database(mContext);

    }

    /**
     * Copies the values so later changes to the caller's list do not affect the donuts.
     */
    public void setList_progress(List<Float> list_progress) {
        this.list_progress = new ArrayList<>();
        this.list_progress.addAll(list_progress);
    }

    @Override
    public int getItemCount() {
        // Only MyPrograms mode follows listDayName; every other mode always shows 30 days.
        if (type_step.equals(Const.type_step.MyPrograms))
            return listDayName.size();
        else return 30;
    }

    //get get ScreenView
    private void setSize() {
        // Square base size from Const.ConvertDpToPixle plus 20 pixels; size divides it into icon
        // and row sizes.
        height = Const.ConvertDpToPixle(mContext, 380) + 20;
        width = height;
    }

    //Resize Liner => items-list
    private void size(Holder holder) {
        //progress holder
        holder.donut_progress.getLayoutParams().height = height / 5;
        // Icons are a fifth of the base and the row a quarter plus 40: a base of 780 gives 156 by
        // 156 icons and a row 235 high.
        holder.donut_progress.getLayoutParams().width = width / 5;
        //Img holder
        holder.img_cofee.getLayoutParams().height = height / 5;
        holder.img_cofee.getLayoutParams().width = width / 5;

        //liner holder
        holder.lin_main_items.getLayoutParams().height = (height / 4) + 40;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (Const.RightApp)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main_right, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main_left, parent, false);
        Holder holder = new Holder(view);
        // Sizes are applied once when a holder is created, not on each bind.
        size(holder);
        return holder;
    }


    ///set Iamge-Cofee infront Holder
    private void restDayOption(Holder holder) {
        // Rest days show the coffee image and hide the donut while keeping its space.
        holder.img_cofee.setVisibility(View.VISIBLE);
        holder.img_cofee.setImageResource(R.drawable.coffee);
        holder.donut_progress.setVisibility(View.INVISIBLE);
    }


    ///"Day" get Day from List
    private int getDay(int position) {
        // In MyPrograms mode the day is the entry's stored day, so after deletions days need not
        // follow positions; otherwise day is position + 1.
        if (type_step.equals(Const.type_step.MyPrograms))
            day = listDayName.get(position).day;
        else day = position + 1;
        return day;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Only the card at the saved selectPosition gets the highlight color.
        holder.MainCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, (selectPosition == position) ? R.color.blueVeryslow : R.color.white));

        day = getDay(position);
        if (type_step.equals(Const.type_step.MyPrograms))
            holder.txt_NumberDays.setText(day + "");
        else
            holder.txt_NumberDays.setText(day + "");
        // && binds tighter than ||. A card is a rest day either outside MyPrograms when it is not
        // the first card and its day is a multiple of 4 (days 4, 8, 12 and so on), or in
        // MyPrograms when list_rest holds "true" at its position.
        if (((!type_step.equals(Const.type_step.MyPrograms)) && (position != 0)) && (day % 4) == 0 || (type_step.equals(Const.type_step.MyPrograms)) && (list_rest.get(position).equals("true"))) {
            if ((type_step.equals(Const.type_step.MyPrograms))) {

                if ((list_rest.get(position).equals("true")))

                    restDayOption(holder);

            } else restDayOption(holder);
        } else {

            holder.img_cofee.setVisibility(View.INVISIBLE);
            holder.donut_progress.setVisibility(View.VISIBLE);
            // Stored progress is keyed by day number and by the mode's name, so the same day in
            // two modes keeps separate values.
            int ProgressAll = pref.Get_ProgressAll(day, type_step.toString());

            if (ProgressAll == 100) { ///this day is Success finish Progress

                holder.donut_progress.setVisibility(View.INVISIBLE);
                holder.img_cofee.setVisibility(View.VISIBLE);
                holder.img_cofee.setImageResource(R.drawable.pic_tic);

            } else {

                holder.donut_progress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                holder.donut_progress.setShowText(true);
                holder.donut_progress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.colorAccentLineFill));
                holder.donut_progress.setFinishedStrokeWidth(26f);
                holder.donut_progress.setUnfinishedStrokeWidth(6f);


                // When setList_progress has not been called, the progress is left as it was; a
                // null entry at this position shows 0.
                if (list_progress != null) {

                    float progressFloat = 0;
                    if (list_progress.get(position) != null)
                        progressFloat = list_progress.get(position).floatValue();
                    holder.donut_progress.setProgress(progressFloat);
                }
                holder.donut_progress.setMax(100);

            }
        }

        ///** Week In List
        if (position % 7 == 0) {
            // Every seventh card carries a week label: position 0 shows week 1, position 7 week 2,
            // position 14 week 3.
            int week = position / 7 + 1;
            holder.txt_week.setVisibility(View.VISIBLE);
            holder.txt_week.setText(mContext.getString(R.string.Week_top) + week);
        } else {
            holder.lin_week.setVisibility(View.GONE);
        }

        ///** click Items
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the tapped position and rebinds all cards so only it is highlighted, then
                // routes the tap.
                pref.Set_postion_select(position);
                selectPosition = position;
                cls_adapter_ListDays.this.notifyDataSetChanged();
                GoToRestOrSportDay(position, getDay(position), v, holder);
            }
        });


        ///show delete icon
        if (deleteIconShow) {
            holder.img_deleteDay.setVisibility(View.VISIBLE);

        } else {
            holder.img_deleteDay.setVisibility(View.GONE);

        }


    }

    ///** delete / reset / go To Exercise Day /
    private void GoToRestOrSportDay(int position, int day, View v, Holder holder) {
        // Order matters: delete mode comes first, then the same rest-day test used when binding,
        // then the exercise days.
        if (deleteIconShow) {
            DeleteDay(day, v, holder);
        } else
        if (((!type_step.equals(Const.type_step.MyPrograms)) && (position != 0)) && (day % 4) == 0 || (type_step.equals(Const.type_step.MyPrograms)) && (list_rest.get(position).equals("true"))) {

            intent = new Intent(mContext, Activity_RestDay.class);
            // NEW_TASK lets the rest-day screen start from the context held here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);


        } else {
            // A day already at 100 asks before its progress is reset; any lower value opens the
            // menu directly.
            int progres_day = pref.Get_ProgressAll(day, type_step.toString());

            if (progres_day == 100) {

                //if i waat to Restart Progress
                new Custom_BaseDialog_restProgress(mContext, new Custom_BaseDialog_restProgress.res() {
                    @Override
                    public void result_yes(boolean b) {
                        if (b) {
                            // Progress is reset before the menu opens, so the menu starts from
                            // zero.
                            RESETProgress(day);
                            openmenuItems(day);
                        }

                    }

                }).show();
            } else {
                openmenuItems(day);
            }
        }
    }

    ///** Go To itemList Days ///
    private void openmenuItems(int day) {
        // The menu receives the day number and the mode name, matching the keys used for stored
        // progress.
        intent = new Intent(mContext, Activity_menu_Exercise.class);
        intent.putExtra("day", day);
        intent.putExtra("type", type_step.toString());
        mContext.startActivity(intent);
    }


    //RESET progress
    private void RESETProgress(int day) {
        //Reset progress
        pref.Set_ProgressAll(day, type_step.toString(), 0);
        // Progress, steps and calories for this day and mode are all set to zero.
        pref.Set_Steps(day, type_step.toString(), 0);
        pref.Set_Cal(0.0, day, type_step.toString());
        list_progress.clear();
        list_progress.addAll(list_progress);
        // list_progress is replaced by the list of the first entry returned by
        // Const.get_ListProgress for this mode, and the shared Const.refresh_fragmentOne flag is
        // raised before every card is rebound.
        list_progress = Const.get_ListProgress(mContext, type_step.toString()).get(0).getList();
        Const.refresh_fragmentOne = true;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    ///Delete day physically
    private void DeleteDay(int day, View v, Holder holder) {
        new Custom_BaseDialog_DeleteAndExitData(mContext, new Custom_BaseDialog_DeleteAndExitData.res() {
            @Override
            public void result_yes(boolean b) {
                if (b) {
                    // The database helper is created again if the field is null.
                    if (database == null) database = new database(mContext);
                    boolean deletedDay = database.removeDay(day);
                    View vSnackbar = mContext.findViewById(android.R.id.content);

                    if (deletedDay) {

                        // All three parallel lists lose the entry at selectPosition, which the
                        // click handler set to the tapped position before this dialog opened, so
                        // they stay aligned.
                        list_rest.remove(selectPosition);
                        listDayName.remove(selectPosition);

                        list_progress.remove(selectPosition);
                        ///Reset progress
                        RESETProgress(day);
                        // Rebinding the rows after the removed one refreshes the position captured
                        // by their click listeners, since each of them moved up by one.
                        notifyItemRemoved(selectPosition);
                        notifyItemRangeChanged(selectPosition, getItemCount());
                        new cls_snack(mContext, vSnackbar, " Successful - Delete Day = > " + day, false);

                    } else {
                        new cls_snack(mContext, vSnackbar, " Fail - Delete Day = > " + day, false);
                    }

                }

            }

            @Override
            public void Mydismis() {
                // Runs when the dialog closes; the cast needs the hosting Activity to be an
                // activityListDayMyProgram and throws ClassCastException for any other.
                clickFab.clickMyFab((activityListDayMyProgram) mContext);
            }
        }).show();


    }

    /**
     * Callers set deleteIconShow first; this rebinds every card so the delete icons show or hide.
     */
    public void showDeleteIcon() {
        notifyDataSetChanged();
    }


    /////////////////////***********      Holder   ***********//////////////////////
    public class Holder extends RecyclerView.ViewHolder {
        /**
         * The three fonts are loaded from assets for each holder created.
         */
        private Typeface t = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
        private Typeface titr = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private Typeface Akrobat_Bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Akrobat-Bold.otf");
        private DonutProgress donut_progress = null;
        private ImageView img_cofee = null;
        private TextView txt_day_rowmain_title = null;
        private TextView txt_NumberDays = null;
        private LinearLayout lin_main_items;
        private ImageView img_deleteDay;
        private LinearLayout lin_week;
        private TextView txt_week;
        private CardView MainCardView;

        Holder(View itemView) {
            super(itemView);
            donut_progress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            img_cofee = (ImageView) itemView.findViewById(R.id.cofee);
            txt_day_rowmain_title = itemView.findViewById(R.id.txt_day_rowmain_title);
            txt_NumberDays = itemView.findViewById(R.id.txt_NumberDays);
            lin_main_items = itemView.findViewById(R.id.lin_main_items);
            img_deleteDay = itemView.findViewById(R.id.img_deleteDay);
            lin_week = itemView.findViewById(R.id.lin_week);
            txt_week = itemView.findViewById(R.id.txt_week);
            // titr in right-to-left mode, otherwise countdown; the week label uses Akrobat-Bold
            // outside right-to-left mode.
            Typeface font = Const.RightApp ? titr : t;
            if (!Const.RightApp) txt_week.setTypeface(Akrobat_Bold);
            else txt_week.setTypeface(font);
            txt_day_rowmain_title.setTypeface(font);
            txt_NumberDays.setTypeface(font);
            MainCardView = itemView.findViewById(R.id.MainCardView);
            txt_day_rowmain_title.setTextSize(20);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;

    }

}
