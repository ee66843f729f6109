/*
 * Backs a RecyclerView that lists one day's exercises in a user's program and lets the user edit
 * repeat counts, reorder rows by dragging, delete rows by swipe or button, and open a tutorial
 * dialog for a row. Two lists start with the same items: list follows the on-screen order, while
 * listCatchID keeps the load order, so slot i always takes its database row id from listCatchID
 * and its content from list. anim holds one AnimationDrawable per row and moves and is removed in
 * step with list. When a drag ends, onSelectedChanged writes each slot's content back under that
 * slot's id. The tutorial dialog steps through an exercise's image paths on a Handler, which stops
 * when the dialog is dismissed.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.activitymenuMyProgram_AddEdit;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.Swipe_AndDragHelper;
import com.selnevia.breast_workout02.cls.cls_snack;
import com.selnevia.breast_workout02.custom_dialog.Custom_BaseDialog_DeleteAndExitData;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_tutorial;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_animation;

import java.util.ArrayList;

public class cls_adapterMyProgramByTouch extends RecyclerView.Adapter <cls_adapterMyProgramByTouch.Holder> implements Swipe_AndDragHelper.ActionCompletionContract{

    private Activity con = null;
    /**
     * Rows in displayed order; drags reorder this list.
     */
    private ArrayList<cls_var> list;
    /**
     * The same rows in load order, never reordered, so index i gives the database id of display
     * slot i.
     */
    private ArrayList<cls_var> listCatchID;
    /**
     * One animation per row, index-aligned with list.
     */
    ArrayList<AnimationDrawable> anim= new ArrayList<>();
    private int height;
    /**
     * Set by onViewMoved to mark the order as changed, so onSelectedChanged saves it when the drag
     * goes idle.
     */
    private boolean Update = false;
    private database database;
    private ItemTouchHelper touchHelper;
    /**
     * Last repeat count parsed, shared by every row's listeners.
     */
    private int reapeat;
    private cls_dialog_tutorial dialog;
    private int BigDialog_height;
    /**
     * Position whose tutorial is shown, kept so playAnim can restart that dialog's image cycle.
     */
    private static int posCach;

    /**
     * Copies ls into two new lists so drags and removals here leave the caller's list unchanged,
     * although the items themselves are shared. Row height is the screen value from
     * Const.getSizeScreen divided by 5 plus 90; for example 1920 gives 384 + 90 = 474. SetAnim
     * must run after list is filled.
     */
    public cls_adapterMyProgramByTouch(Activity c,ArrayList<cls_var> ls){ this.con = c; this.list = new ArrayList<>(); listCatchID = new ArrayList<>(); this.list.clear(); this.listCatchID.clear(); this.list.addAll(ls); this.listCatchID.addAll(ls); notifyDataSetChanged();this.height = Const.getSizeScreen(c); this.height = this.height/5 + 90; SetAnim();}

    private void  SetAnim(){
        for (int i=0;i<list.size();i++){
            // idMotion is 1-based, so idMotion 3 takes element 2 of Const.anim.
            anim.add(Const.anim(con).get(list.get(i).idMotion-1).getAnimationDrawable());
        }
    }

    /**
     * Applies the computed row height and makes the image a square with the same side.
     */
    private void size(Holder holder) {
        holder.liner.getLayoutParams().height = this.height;
        holder.animater_IV.getLayoutParams().height = this.height;
        holder.animater_IV.getLayoutParams().width  = this.height;
    }

    public cls_var getItem(int position){
        return this.list.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view ;
        // Const.RightApp selects the right-aligned row layout.
        if (Const.RightApp) {
           view = LayoutInflater.from(con).inflate(R.layout.items_menu_list_right_myprograms, parent, false);
        } else {
           view = LayoutInflater.from(con).inflate(R.layout.items_menu_list_myprograms, parent, false);
        }
        return new cls_adapterMyProgramByTouch.Holder(view);
    }

    @Override
    public void onBindViewHolder( final Holder holder, final int position) {
    if (getItem(position)!=null){
        // Removes the previous watcher before PlayAnim sets the text. Otherwise a recycled
        // holder's old watcher would fire and write this row's count to the database under another
        // row.
        holder.edt_reaped.removeTextChangedListener(holder.watcher);
        PlayAnim(holder,getItem(position),position);

        //reordering-------------------------------------------------------------------------------------------
        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing the handle starts a drag at once and clears Update, so only an actual
                // move marks the order as changed. touchHelper must already be set through
                // setTouchHelper.
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    Update = false;
                    touchHelper.startDrag(holder);
                }
                return true;
            }
        });
        //remove-------------------------------------------------------------------------------------------
        holder.img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update = false;
                // Uses getAdapterPosition rather than the bound position, because earlier moves or
                // removals may have shifted this row.
                removeItem(holder.getAdapterPosition());
            }
        });
        //dialog-------------------------------------------------------------------------------------------
        holder.linerMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            int position = holder.getAdapterPosition();
            showDialog_tutor(position);
            }
        });
        //reaped-------------------------------------------------------------------------------------------
        holder.img_reaped_pluse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 1 before parsing.
                if (holder.edt_reaped.getText().length()<1){
                    holder.edt_reaped.setText("1");
                }
                reapeat = Integer.parseInt(holder.edt_reaped.getText().toString());
                // The check allows a value of 401. The watcher then resets the text to 400 and
                // shows a toast, so from 400 a press leaves 400 and stores 400.
                if (reapeat<401){
                    reapeat++;
                    holder.edt_reaped.setText(""+reapeat);
                }
            }
        });
        holder.img_reaped_miness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.edt_reaped.getText().length()<1){
                    holder.edt_reaped.setText("1");
                }
                reapeat = Integer.parseInt(holder.edt_reaped.getText().toString());
                // Decrementing stops at 0.
                if (reapeat>0){
                    reapeat--;
                    holder.edt_reaped.setText(""+reapeat);
                }
            }
        });
        //---------------------------------------------------
        holder.edt_reaped.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped, so clearing the field writes nothing and keeps the old
                // count.
                if (holder.edt_reaped.getText().length()>0){
                    int idd = holder.getAdapterPosition();
                    reapeat=Integer.parseInt(holder.edt_reaped.getText().toString());
                    if (reapeat>400){
                        holder.edt_reaped.setText("400");
                        Toast.makeText(con, "Maximum number 400", Toast.LENGTH_SHORT).show();
                    }
                    if (database== null){database = new database(con);}
                    // Stores the count under the id at this slot and that item's day, then mirrors
                    // it into the in-memory item.
                    database.updateRowREAPED(listCatchID.get(idd).id,list.get(idd).day,reapeat);
                    list.get(idd).time = reapeat;
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    }

    /**
     * Creates the dialog on first use and starts the image cycle only if the dialog is not already
     * showing. The dismiss listener stops the cycle when the dialog closes.
     */
    private void showDialog_tutor(int positionHolder) {
        if (dialog== null){dialog = new cls_dialog_tutorial(con);}
        if(!dialog.isShowing()){
            dialog.show();
            handlerDialog(positionHolder);
            posCach=  positionHolder;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Stop_Handler_Dialog();
            }
        });
    }

    /**
     * Restarts the image cycle for posCach, only while the dialog is showing and
     * Const.playAnimeDialogMenu is set. Any exception is ignored.
     */
    public void playAnim(){
        try {
            if (dialog!=null){
                if (dialog.isShowing()){
                    if (Const.playAnimeDialogMenu){
                        handlerDialog(posCach);
                    }
                }
            }
        } catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list !=null){
            return list.size();
        } else {
            return 0;
        }
    }

    //هولدر---------------------------------------------------------------------------------------
    class Holder extends   RecyclerView.ViewHolder {
        private ImageView animater_IV;
        private TextView txt_name_row_name=null;
        private LinearLayout liner=null;
        private LinearLayout linerMain=null;
        private ImageView img_remove;
        private EditText edt_reaped;
        private ImageView img_reaped_pluse;
        private ImageView img_reaped_miness;
        private Typeface countdownFont;
        private ImageView reorderView;
        /**
         * The watcher currently attached to edt_reaped, kept so onBindViewHolder can detach it.
         */
        private TextWatcher watcher;
        Holder(View itemView) {
            super(itemView);
            animater_IV = (ImageView) itemView.findViewById(R.id.img_items);
            txt_name_row_name = (TextView)itemView.findViewById(R.id.txt_name_row);
            img_remove = (ImageView)itemView.findViewById(R.id.img_remove);
            img_remove.setVisibility(View.VISIBLE);
            liner = (LinearLayout)itemView.findViewById(R.id.liner_day_item);
            linerMain = (LinearLayout)itemView.findViewById(R.id.lin_main);
            edt_reaped = (EditText)itemView.findViewById(R.id.edt_reaped);
            edt_reaped.setTextSize(16f);
            img_reaped_pluse = (ImageView)itemView.findViewById(R.id.img_reaped_pluse);
            img_reaped_miness = (ImageView)itemView.findViewById(R.id.img_reaped_miness);
            countdownFont =   Typeface.createFromAsset(con.getAssets(), "fonts/countdown.ttf");
            Typeface myfont  = Typeface.createFromAsset(con.getAssets(), "fonts/titr.ttf");
            // The img_pluse view serves as the drag handle.
            reorderView=(ImageView)itemView.findViewById(R.id.img_pluse);
            reorderView.setImageResource(R.drawable.ic_action_reorder);
            if (Const.RightApp) {
                txt_name_row_name.setTypeface(myfont,Typeface.BOLD);
                txt_name_row_name.setGravity(Gravity.RIGHT);
                txt_name_row_name.setTextSize(14f);
                edt_reaped.setTypeface(myfont,Typeface.BOLD);
            }else {
                txt_name_row_name.setTypeface(countdownFont,Typeface.NORMAL);
                txt_name_row_name.setTextSize(14f);
                edt_reaped.setTypeface(countdownFont,Typeface.BOLD);
            }
        }
    }
    //----------------------------------------------------------------------------------------------------------------------
    private void PlayAnim(Holder holder, cls_var motion, int position) {
        // An item with no image paths is not bound. Instead the activity is asked to reload the
        // list.
        if (motion.path.size()==0){
            GetAgineArray();
        }else{
            size(holder);
            holder.txt_name_row_name.setText(""+motion.name_action);
            holder.edt_reaped.setText(""+motion.time);
            animplay(holder,position);
        }
    }

    private void animplay(final Holder holder, final int position) {
        // anim is indexed by adapter position. start is posted so it runs after the image view has
        // taken the drawable.
        holder.animater_IV.setImageDrawable(anim.get(position));
        holder.animater_IV.post(new Runnable() { @Override   public void run() {  anim.get(position).start(); }});
    }

    /**
     * Casts con, so the hosting activity must be activitymenuMyProgram_AddEdit.
     */
    private void GetAgineArray(){
        ((activitymenuMyProgram_AddEdit)con).refreshList();
    }

    //remove---------------------------------------------------------------------------------------
    private void removeItem(final int position)
    {
        // Asks for confirmation first. Only on yes is the row deleted from the database and
        // removed from list, listCatchID and anim at the same index, keeping the three aligned.
        Custom_BaseDialog_DeleteAndExitData cls = new Custom_BaseDialog_DeleteAndExitData(con, new Custom_BaseDialog_DeleteAndExitData.res() {
            @Override
            public void result_yes(boolean OK) {
                if (OK){
                    Update = false;
                    if (database== null){database = new database(con);}
                    // The day is taken from the first row for the delete.
                    int day = list.get(0).day;
                    boolean delete  =   database.remove(listCatchID.get(position).id,day);
                    View view = con.findViewById(android.R.id.content);
                    // The outcome is reported, but the row is removed from the adapter whether or
                    // not the database delete succeeded.
                    if (delete){ new cls_snack(con,view,"Successful Delete From List",false); }else { new cls_snack(con,view,"Failed Delete From List",false);}
                    list.remove(position);
                    listCatchID.remove(position);
                    anim.remove(position);
                    notifyItemRemoved(position);
                    // Removing the last row closes the activity.
                    if (list.size()==0){con.finish();}
                }
            }

            @Override
            public void Mydismis() {

            }
        });
        cls.show();
    }

    //Drag and SWipe---------------------------------------------------------------------------------------
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {

        for (int i=0;i<list.size();i++) {
        Log.d("kkkkkkkkONE", listCatchID.get(i).id + "     " + list.get(i).idMotion);
        }

        // Only list and anim move; listCatchID stays, so ids stay with slots while contents move.
        // Example: A (id 10) and B (id 11); dragging A to 1 gives list [B, A], and on save id 10
        // receives B's motion and id 11 receives A's.
        cls_var targetItem = list.get(oldPosition);
        AnimationDrawable targetAnim = anim.get(oldPosition);

        // move item in `oldPosition` to `newPosition` in the adapter data
        list.remove(oldPosition);
        list.add(newPosition, targetItem);

        anim.remove(oldPosition);
        anim.add(newPosition, targetAnim);
        // notify about item movement
        notifyItemMoved(oldPosition, newPosition);
        // Marks the order as changed so the idle callback saves it.
        Update = true;
    }

    @Override
    public void onViewSwiped(int position) {
        // Rebinds the swiped row so it is redrawn while the confirmation dialog decides whether to
        // remove it.
        notifyItemChanged(position);
        removeItem(position);

    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the drag settles, and only if a move happened, rewrites every slot. Each row's
        // idMotion, number_img and time go to listCatchID's id at that index, under the first
        // row's day.
        if (actionState==ItemTouchHelper.ACTION_STATE_IDLE){
            if (Update==false)return;
            int day = list.get(0).day;
            if (database== null){database = new database(con);}
            Boolean updated=true;

            View view = con.findViewById(android.R.id.content);
            for (int i=0;i<list.size();i++) {
                    // The &= keeps looping over all rows, and any single failed update makes the
                    // final result false.
                    updated &= database.updateRowIDMOTION( listCatchID.get(i).id,day,list.get(i).idMotion, list.get(i).number_img,list.get(i).time);
            }
            if (updated) {
                new cls_snack(con,view,"Successful Update List",false);
            } else {
                new cls_snack(con,view,"Failed Update List",false);
            }

            Update = true;
        }else if(actionState ==4){
            Update = false;
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    /**
     * Ids are just positions, so they change whenever rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    //handler Animation-------------------------------------------------------------------------------
     private Handler timerHandlerHolder;
     private Runnable timerRunnableHolder;
     private  int  pic_num2 = 0;
     private       int all_pathSize2 = 0;

    /**
     * Removes every pending callback and message from the current handler, ending the cycle.
     */
    public void Stop_Handler_Dialog() {
        if (timerHandlerHolder!=null) {
            timerHandlerHolder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets the frame counter, fills the dialog from the item, and posts a runnable that
     * reschedules itself first. The delay is 250 ms when Const.SecondMotion is true for the motion
     * and 1400 ms otherwise. The runnable then advances the frame, wrapping at the path count, and
     * shows that image. With 3 paths the shown frames run 1, 2, 0, 1…, because the counter is
     * incremented before display.
     */
    private void  handlerDialog(final int position) {
        pic_num2 = 0;
        all_pathSize2 = 0;
        final cls_var cl =  getItem(position);

        dialog.cls_var = cl;

        dialog.txt_dialog_title.setText(cl.name_action);
        dialog.txt_dialog_content.setText(cl.info);

        all_pathSize2 = cl.path.size();
        // Images are decoded as a square one third of the row height; for example 474 gives 158.
        BigDialog_height = height /3;
        timerHandlerHolder = new Handler();
        timerRunnableHolder = new Runnable() {
            @Override
            public void run() {
                try {
                    boolean second = Const.SecondMotion(cl.idMotion);

                    if (second){
                        timerHandlerHolder.postDelayed(this, 250);
                        pic_num2++;
                        if (pic_num2==all_pathSize2){
                            pic_num2=0;
                        }
                    }else {
                        timerHandlerHolder.postDelayed(this, 1400);
                        pic_num2++;
                        if (pic_num2==all_pathSize2){
                            pic_num2=0;
                        }
                    }
                    String path = cl.path.get(pic_num2 % all_pathSize2);
                    if (path != null) {
                        Bitmap bitmap = Const.GetBitmap(con, path,BigDialog_height,BigDialog_height);
                        dialog.img_TutorDialog.setImageBitmap(bitmap);
                    }
                }catch (Exception e){

                }
                // Checked after every tick, so the cycle stops on its own once the dialog is no
                // longer showing.
                if (!dialog.isShowing()){
                    Stop_Handler_Dialog();
                }
            }
        };
        timerHandlerHolder.postDelayed(timerRunnableHolder, 0);
    }
}
