/*
 * Lists foods horizontally; each row shows a cls_var item's name_food and an image that Glide
 * loads from the resource id Const.getImage returns for that position. The row count follows the
 * list passed in, and a null list gives zero rows. setSize must be called before rows are created,
 * so size() can scale each image to a fifth of the given height and width.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var;

import java.util.ArrayList;

public class cls_adapter_food extends RecyclerView.Adapter<cls_adapter_food.Holder>
{
    //==================================================================
    private Activity mContext;
    /**
     * Kept by reference, not copied, so the caller's changes appear after a refresh.
     */
    private ArrayList<cls_var> arrayList;

    //==================================================================
    public cls_adapter_food(Activity activity, ArrayList<cls_var> arrayList)
    {
        this.mContext = activity;
        this.arrayList = arrayList;
    }
    @Override
    public int getItemCount()
    {
        return (arrayList != null)?arrayList.size() : 0;
    }

    //==================================================================
    private int height;
    private int width;

    public void setSize(int height, int width)
    {
        this.height = height;
        this.width = width;
    }
    //==================================================================
    private void size(Holder holder)
    {
        // Example: height 1000 and width 600 give a 200 by 120 image.
        holder.img_food.getLayoutParams().height = height / 5;
        holder.img_food.getLayoutParams().width = width / 5;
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
        return position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_food_horizental, parent, false);
        Holder holder = new Holder(view);
        size(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {
        holder.txt_food.setText(arrayList.get(position).name_food);
        // The image depends only on the position, not on the cls_var item, so the list order must
        // match Const.getImage's ordering.
        int id= Const.getImage(position);
        Glide.with(mContext).load(id).into(holder.img_food);
    }
    //==================================================================
    class Holder extends RecyclerView.ViewHolder
    {
        /**
         * Title typeface from Const, applied to the food name when each holder is built.
         */
        Typeface fontTitle = Const.getTypeFaceTitle(mContext);
        private TextView txt_food = null;
        private ImageView img_food = null;
        Holder(View itemView)
        {
            super(itemView);
            img_food=(ImageView)itemView.findViewById(R.id.img_food);
            txt_food=(TextView)itemView.findViewById(R.id.txt_food);
            txt_food.setTypeface(fontTitle);
        }
    }
}
