/*
 * Shows the installed text-to-speech engines as a single-choice list, each row a radio button with
 * the engine label. The checked row starts from a position stored in preferences. A click on a
 * row's radio button or its label makes that row the checked one, reports its position through the
 * result callback and rebinds every row so only one stays checked.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.ArrayList;

public class adapter_select_Engine extends RecyclerView.Adapter<adapter_select_Engine.ViewHolder> {
    private int mCheckedPosition = 0;
    private ArrayList<TextToSpeech.EngineInfo> arr;
    private result res;
    private Context mContext;
    private View view;

    public adapter_select_Engine(Context context, ArrayList<TextToSpeech.EngineInfo> arr, result res) {
        this.mContext = context;
        this.arr = arr;
        this.res = res;

        // Preselects the row whose index is stored in preferences; the default of 0 is replaced by
        // this read.
        mCheckedPosition = new cls_Prefs(mContext).Get_PositionListEngine();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(mContext).inflate(R.layout.row_lang_engin, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt_lable.setText(arr.get(position).label);
        // Each bind works out the checked state again, so a recycled row never keeps a stale
        // selection.
        holder.rd.setChecked(position == mCheckedPosition);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    public interface result {
        void sucss(boolean isEnable, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton rd;
        TextView txt_lable;

        public ViewHolder(View itemView) {
            super(itemView);
            rd = itemView.findViewById(R.id.redio_engin_lan);
            txt_lable = itemView.findViewById(R.id.txt_lable);
            rd.setOnClickListener(this);
            txt_lable.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The radio button and the label share this handler; the following
            // notifyDataSetChanged clears the previous check.
            mCheckedPosition = getAdapterPosition();
            res.sucss(true, getAdapterPosition());
            notifyDataSetChanged();
        }
    }
}
