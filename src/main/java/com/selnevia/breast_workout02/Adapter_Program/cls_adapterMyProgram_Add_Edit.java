/*
 * Backs a RecyclerView of exercise rows, each with a looping animation and a plus/minus button
 * that adds the exercise to, or removes it from, the stored program for the current day. setList
 * must run before binding: it copies the exercise list and then either copies the given animations
 * or builds one per exercise through getAnime. Selection state lives in the shared list
 * Const.selectpostion, which holds database row ids. onBindViewHolder reads that list through
 * getFlag to pick the button icon. The touch handler writes to it while inserting or deleting rows
 * through database, and updates addItems as it goes.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_varMyProgram;
import com.selnevia.breast_workout02.modle.cls_var_animation;

import java.util.ArrayList;
import java.util.Collections;

public class cls_adapterMyProgram_Add_Edit extends RecyclerView.Adapter<cls_adapterMyProgram_Add_Edit.Holder> {

    private Activity con = null;
    private ArrayList<cls_var> list;
    private ArrayList< cls_var_animation> list_anim;
    /**
     * Read by callers. After a remove it is true only while Const.selectpostion still holds ids;
     * after an add it holds the result of database.insertData.
     */
    public boolean addItems = false;
    /**
     * Row height in pixels, also used as both sides of the square animation view.
     */
    private int height;
    /**
     * Set to MyPrograms in the constructor; getAnime compares it with YogaFace to choose where the
     * animations come from.
     */
    Const.type_step type;

    public cls_adapterMyProgram_Add_Edit(Activity con) {
        this.con = con;
        height = Const.getSizeScreen(con);
        // Integer division, so a screen size of 1920 gives 1920 / 5 + 100 = 484 pixels per row.
        height = (height / 5) + 100; ///resize items size in list
        type = Const.type_step.MyPrograms;
    }

    ///set list
    public void setList(ArrayList<cls_var> list, final ArrayList<cls_var_animation> list_anim, int dayNumber) {
        // A new list, so adding or removing in the caller's list afterwards does not change the
        // rows shown.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        // A null list_anim makes getAnime build the animations. runOnUiThread runs that work at
        // once when already on the UI thread and otherwise queues it, so list_anim is unset until
        // it has run.
        if (list_anim != null) {
            this.list_anim = new ArrayList<>();
            this.list_anim.clear();
            this.list_anim.addAll(list_anim);
        } else getAnime();
        // Kept in the shared static Const.dayNumber, which the touch handler later uses for
        // database insert and remove.
        Const.dayNumber = dayNumber;

    }

    /**
     * Builds one AnimationDrawable per exercise in list order, so list_anim index i matches list
     * index i, which animplay relies on.
     */
    private void getAnime() {
        try {
            con.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.clear();
                    list_anim = new ArrayList<>();
                    list_anim.clear();

                    ArrayList<cls_var_animation> source = (type.equals(Const.type_step.YogaFace)) ? Const.ladsListMotionFace(con, list) : Const.anim(con);

                    for (int i = 0; i < list.size(); i++) {
                        cls_var cl = list.get(i);
                        int idMotion = cl.idMotion;

                        // idMotion is one-based: idMotion 1 reads source index 0.
                        AnimationDrawable animationDrawable = source.get(idMotion - 1).getAnimationDrawable();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(false);
                        // The source frames are appended once per entry of cl.path. A path of 3
                        // entries with a 4-frame source gives 12 frames; an empty path gives an
                        // animation with no frames.
                        for (int k = 0; k < cl.path.size(); k++) {
                            for (int z = 0; z < animationDrawable.getNumberOfFrames(); z++) {
                                // Frame duration depends on the shared Const.typeSteps, not on
                                // this adapter's type field.
                                int time = (Const.typeSteps.equals(Const.type_step.YogaFace)) ? Const.OptionSpeedFace(idMotion) : Const.OptionSpeed(idMotion);
                                animationDrawable2.addFrame(animationDrawable.getFrame(z), time);
                            }

                        }
                        cls_var_animation cls_var_animation = new cls_var_animation();
                        cls_var_animation.setAnimationDrawable(animationDrawable2);

                        list_anim.add(cls_var_animation);
                    }

                }
            });

        } catch (Exception e) {

        }

    }


    //resize items main liner from container item main
    private void size(Holder holder) {
        // Row and animation view get the same height, and the animation view gets it as its width
        // too, so the animation is square.
        holder.liner.getLayoutParams().height = height;
        holder.animater_IV.getLayoutParams().height = height;
        holder.animater_IV.getLayoutParams().width = height;

    }


    @Override
    public int getItemCount() {
        // Zero until setList has been called.
        return list != null ? list.size() : 0;
    }

    ///get Item from list
    private cls_var getItem(int i) {
        return list.get(i);
    }

    //get on create view holder
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Const.RightApp selects the right-to-left row layout.
        if (Const.RightApp)  // RigthApp => rtl
            view = LayoutInflater.from(con).inflate(R.layout.items_menu_list_right_myprograms, parent, false);
        else {
            view = LayoutInflater.from(con).inflate(R.layout.items_menu_list_myprograms, parent, false);

        }


        Holder holder = new Holder(view);
        return holder;
    }

    ///set Value to Items
    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {
        if (getItem(pos) != null) {
            final cls_var cl = getItem(pos);
            // Sets the row's name and starts its animation before the button is wired.
            PlayAnim(holder, cl, pos);
            ///click btn
            holder.img_add.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ///down
                    if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                        database database = new database(con);
                        // cl.id is a database row id; a row counts as selected when that id is in
                        // Const.selectpostion.
                        if (getFlag(cl.id) == true) {   //id=cl.id      idMotion=cl.idMotion

                            // The row id and day are deleted, and the row is deselected and its id
                            // dropped whatever database.remove returns.
                            Boolean b = database.remove(cl.id, Const.dayNumber);
                            removeIDfromArray(cl.id);
                            Toast.makeText(con, "Successful Remove Motion", Toast.LENGTH_SHORT).show();
                            settingflage(holder, false);
                            ///change values when no selected items remain
                            if (Const.selectpostion.size() == 0) addItems = false;
                            else addItems = true;

                        } else {
                            ///Check item Is-select if not select Add Item
                            ArrayList<cls_varMyProgram> list = new ArrayList<>();
                            cls_varMyProgram clv = new cls_varMyProgram();
                            clv.setIdMotion(cl.idMotion);
                            clv.setDayNumbre(Const.dayNumber);
                            clv.setCountMotion(cl.number_img);
                            clv.setRestDay("false");
                            // Exercises for which Const.SecondMotion is true get 20 repeats, all
                            // others 10.
                            boolean b = Const.SecondMotion(cl.idMotion);
                            clv.setNumberRepeadMotion((!b) ? 10 : 20);
                            list.add(clv);
                            addItems = database.insertData(list);
                            list.clear();
                            ///** get id Motion
                            ArrayList<Integer> ids = database.GetIdsRows(cl.idMotion, Const.dayNumber);
                            Collections.max(ids);
                            /// last id of MyPrograms Db => SQL
                            cl.id = ids.get(ids.size() - 1);

                            // Rebinds every row; the icon for this row is then set again by
                            // settingflage below.
                            notifyDataSetChanged();


                            ///** End get id Motion
                            list.add(clv);
                            // Recording the id makes getFlag report this row as selected on later
                            // binds.
                            Const.selectpostion.add(cl.id);   //add id to the selected ids
                            Toast.makeText(con, "Successful ADD Motion", Toast.LENGTH_SHORT).show();
                            settingflage(holder, true);

                        }

                    }
                    return false;
                }
            });
            //get list select return position btn plues
            settingflage(holder, getFlag(cl.id));


        }
    }

    /**
     * true shows the selection mark and the minus icon; false hides the mark and shows the plus
     * icon.
     */
    private void settingflage(Holder holder, boolean flage) {
        if (flage) {
            ///Adding Items
            holder.img_select.setVisibility(View.VISIBLE);
            holder.img_add.setImageResource(R.drawable.pic_btn_mines);
        } else {
            ///Removing Items
            holder.img_select.setVisibility(View.GONE);
            holder.img_add.setImageResource(R.drawable.button_plus);
        }
    }

    /**
     * Linear scan over the shared ids; an empty list gives false.
     */
    private Boolean getFlag(int c) {
        Boolean flage = false;
        for (Integer i : Const.selectpostion) {
            if (c == i.intValue()) {
                flage = true;
                break;
            } else flage = false;
        }
        return flage;
    }

    /**
     * Each stored Integer is unboxed and compared with id by value; remove(i) uses the int index
     * overload, not remove by object.
     */
    private void removeIDfromArray(int id) {
        for (int i = 0; i < Const.selectpostion.size(); i++) {
            if (id == Const.selectpostion.get(i)) {
                Const.selectpostion.remove(i);
            }
        }
    }

    ///create item holder//
    class Holder extends RecyclerView.ViewHolder {
        private TextView txt_name_row_name = null;
        private LinearLayout liner = null;
        private ImageView animater_IV;
        private ImageView img_add;
        private ImageView img_select;
        private RelativeLayout rel_timePluse;
        private Typeface countdownFont;

        Holder(View itemView) {
            super(itemView);
            animater_IV = itemView.findViewById(R.id.img_items);
            txt_name_row_name = itemView.findViewById(R.id.txt_name_row);
            liner = (LinearLayout) itemView.findViewById(R.id.liner_day_item);
            rel_timePluse = (RelativeLayout) itemView.findViewById(R.id.rel_timePluse);
            rel_timePluse.setVisibility(View.GONE);  ///not used in this items
            // Both fonts are loaded from assets for each holder created.
            countdownFont = Typeface.createFromAsset(con.getAssets(), "fonts/countdown.ttf");
            Typeface titr = Typeface.createFromAsset(con.getAssets(), "fonts/titr.ttf");
            img_add = (ImageView) itemView.findViewById(R.id.img_pluse);

            img_select = (ImageView) itemView.findViewById(R.id.img_select);
            // Right-to-left mode uses the bold titr font, right alignment and size 13; otherwise
            // countdownFont at size 12.
            if (Const.RightApp) {
                txt_name_row_name.setTypeface(titr, Typeface.BOLD);
                txt_name_row_name.setGravity(Gravity.RIGHT);
                txt_name_row_name.setTextSize(13);
            } else {
                txt_name_row_name.setTypeface(countdownFont, Typeface.NORMAL);
                txt_name_row_name.setTextSize(12);
            }


        }

    }


    private void PlayAnim(Holder holder, cls_var cls_var, int position) {
        size(holder);
        holder.txt_name_row_name.setText(cls_var.name_action);
        animplay(holder, position);


    }

    private void animplay(final Holder holder, final int pos) {
        // Takes list_anim at the same position as list, so both lists must have the same length;
        // every holder bound to one position shares one AnimationDrawable.
        holder.animater_IV.setImageDrawable(list_anim.get(pos).getAnimationDrawable());
        // start is posted to the view's queue so it runs after the drawable has been set on the
        // view.
        holder.animater_IV.post(new Runnable() {
            @Override
            public void run() {
                list_anim.get(pos).getAnimationDrawable().start();
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

}
