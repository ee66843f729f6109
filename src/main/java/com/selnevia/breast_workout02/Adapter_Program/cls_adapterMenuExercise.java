/*
 * Lists exercises as rows, each with a looping animation, the exercise name and a count with a
 * one-letter suffix. The constructor copies both lists. The animation list is indexed by the same
 * position as the exercise list, so it must hold at least as many entries. setSize has to be
 * called before any row is bound, because each bind sizes the row from that height. The start flag
 * is read when each posted animation task runs and decides whether a bound row's animation plays
 * or stops.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_animation;

import java.util.ArrayList;

public class cls_adapterMenuExercise extends RecyclerView.Adapter<cls_adapterMenuExercise.Holder> {

    private ArrayList<cls_var> list;
    private ArrayList<cls_var_animation> list_anim;
    private int height, size, speed, height_3;
    private String typeTims;
    private Activity con = null;
    Const.type_step type;


    public cls_adapterMenuExercise(Activity context, ArrayList<cls_var> list, ArrayList<cls_var_animation> list_anim, Const.type_step type) {
        this.con = context;
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
        this.type = type;
        this.list_anim = new ArrayList<>();
        this.list_anim.clear();
        this.list_anim.addAll(list_anim);
    }

    public void setSize(int height) {
        this.height = height;
    }

    /**
     * Order matters here: Option sets typeTims, so it must run before the repeat text is built, or
     * the suffix would read null on the first bind.
     */
    private void PlayAnim(final Holder holder, cls_var motion, int pos) {

        size(holder);
        Option(motion.idMotion);

        holder.txt_name_row_name.setText(motion.name_action);
        holder.txt_repead_row.setText(motion.time + typeTims);

        animplay(holder, pos);
    }

    private void animplay(final Holder holder, final int pos) {
        holder.animater_IV.setImageDrawable(list_anim.get(pos).getAnimationDrawable());
        // Posting pushes the start or stop call onto the view's message queue, so the start flag
        // is read when the task runs, not at bind time.
        holder.animater_IV.post(new Runnable() {
            @Override
            public void run() {
                if (start)
                    list_anim.get(pos).getAnimationDrawable().start();
                else
                    list_anim.get(pos).getAnimationDrawable().stop();
            }
        });
    }

    private boolean start = true;

    /**
     * Sets the flag and returns the new value; it only affects animation tasks that run after this
     * call, such as those for rows bound later.
     */
    public boolean start(boolean _start) {
        return start = _start;
    }

    private void size(Holder holder) {
        // The row height is a fifth of the given height plus 100, and the square image is 70
        // smaller for YogaFace or 20 smaller otherwise. With a height of 1000 the row is 300 and
        // the image is 230 or 280. The check reads the shared Const.typeSteps.
        height_3 = height / 5 + 100;
        (holder.liner).getLayoutParams().height = height_3;
        if (Const.typeSteps.equals(Const.type_step.YogaFace))
            size = height_3 - 70;
        else
            size = height_3 - 20;
        (holder.animater_IV).getLayoutParams().height = size;
        (holder.animater_IV).getLayoutParams().width = size;
    }


    public cls_var getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        // Const.RightApp chooses between the right-aligned and left-aligned row layouts.
        if (Const.RightApp) {
            v = LayoutInflater.from(con).inflate(R.layout.items_menu_list_right, parent, false);
        } else {
            v = LayoutInflater.from(con).inflate(R.layout.items_menu_list_left, parent, false);
        }
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItem(position) != null)
            PlayAnim(holder, getItem(position), position);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    private void Option(int num_action) {
        if (Const.typeSteps.equals(Const.type_step.YogaFace)) {
            speed = Const.OptionSpeedFace(num_action);
        } else {
            speed = Const.OptionSpeed(num_action);
        }
        // Speeds above 1000 get the suffix "X" and all others get "S"; for example 1500 gives "X"
        // and 1000 gives "S".
        if (speed > 1000)
            typeTims = "X";
        else
            typeTims = "S";

    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class Holder extends RecyclerView.ViewHolder {
        private ImageView animater_IV;
        private TextView txt_name_row_name = null;
        private TextView txt_repead_row = null;
        private LinearLayout liner = null;
        private Typeface countdownFont;

        /**
         * Loads both fonts from assets for every holder. Right-aligned apps use the bold title
         * font with right gravity at sizes 18 and 20; the others use the countdown font at 18 and
         * 16.
         */
        Holder(View itemView) {
            super(itemView);

            animater_IV = itemView.findViewById(R.id.img_items);
            txt_name_row_name = (TextView) itemView.findViewById(R.id.txt_name_row);
            txt_repead_row = (TextView) itemView.findViewById(R.id.txt_repead_row);
            liner = (LinearLayout) itemView.findViewById(R.id.liner_day_item);
            countdownFont = Typeface.createFromAsset(con.getAssets(), "fonts/countdown.ttf");

            Typeface font = Typeface.createFromAsset(con.getAssets(), "fonts/titr.ttf");
            if (Const.RightApp) {
                txt_name_row_name.setTypeface(font, Typeface.BOLD);
                txt_repead_row.setTypeface(font, Typeface.BOLD);
                txt_name_row_name.setGravity(Gravity.RIGHT);
                txt_repead_row.setGravity(Gravity.RIGHT);
                txt_name_row_name.setTextSize(18);
                txt_repead_row.setTextSize(20);
            } else {
                txt_name_row_name.setTypeface(countdownFont, Typeface.NORMAL);
                txt_repead_row.setTypeface(countdownFont, Typeface.NORMAL);

                txt_name_row_name.setTextSize(18);
                txt_repead_row.setTextSize(16);

            }
        }
    }
}
