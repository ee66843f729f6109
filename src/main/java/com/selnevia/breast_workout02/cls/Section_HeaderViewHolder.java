/*
 * Holds a header row; Swipe_AndDragHelper gives this type no drag or swipe directions.
 */
package com.selnevia.breast_workout02.cls;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class Section_HeaderViewHolder extends RecyclerView.ViewHolder {

    TextView sectionTitle;
    public Section_HeaderViewHolder(View itemView) {
        super(itemView);

    }

}
