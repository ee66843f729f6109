/*
 * Turns ItemTouchHelper gestures on a RecyclerView into calls on an ActionCompletionContract,
 * which owns the list data. Header rows cannot move, while other rows can be dragged up and down
 * and swiped left and right. Long-press drag is off, so a drag starts only through
 * ItemTouchHelper.startDrag.
 */
package com.selnevia.breast_workout02.cls;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class Swipe_AndDragHelper extends ItemTouchHelper.Callback {

    private final ActionCompletionContract contract;

    public Swipe_AndDragHelper(ActionCompletionContract contract) {
        this.contract = contract;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof Section_HeaderViewHolder)
            return makeMovementFlags(0, 0);
        else
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both values are adapter positions at the moment of the move. Returning true tells
        // ItemTouchHelper that the move took place.
        contract.onViewMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        contract.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        contract.onViewSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder
            viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1.0f - Math.abs(dX) / (float) recyclerView.getWidth();
            // Alpha falls linearly with swipe distance: dX = 540 on a list 1080 pixels wide gives
            // 0.5, and a full-width swipe gives 0.
            viewHolder.itemView.setAlpha(alpha);
        }
        // The super call still applies the row's translation for both drag and swipe.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface ActionCompletionContract {
        void onViewSwiped(int position);

        void onViewMoved(int oldPosition, int newPosition);
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }
}
