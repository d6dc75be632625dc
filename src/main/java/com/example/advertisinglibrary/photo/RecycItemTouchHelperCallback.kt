/*
 * Adapts ItemTouchHelper to an ItemTouchCallback. Each drag step reaches the adapter as a pair of
 * from and to positions. Selection and release reach it after the default handling runs, and
 * whether a long press starts a drag is whatever the adapter reports.
 */
package com.example.advertisinglibrary.photo

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags items along a horizontal list and hands every step to the adapter; swiping is off.
 */
class RecycItemTouchHelperCallback(private val callback: ItemTouchCallback) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The drag flags allow only LEFT and RIGHT and the swipe flags are 0, so vertical drags
        // never reach onMove.
        return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    /**
     * Returns the adapter's answer; true tells ItemTouchHelper the item moved. Either position can
     * be RecyclerView.NO_POSITION (-1) while the layout is changing.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = callback.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        callback.onItemRemove(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The adapter is told after the default handling. A pick-up arrives as ACTION_STATE_DRAG,
        // and a release arrives as ACTION_STATE_IDLE with a null holder.
        callback.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The default clearView first resets the dragged view's translation and elevation. The
        // adapter's own method takes the holder first and the list second.
        callback.clearView(viewHolder, recyclerView)
    }

    /**
     * ItemTouchHelper asks on each long press, so the adapter can turn dragging on or off at any
     * time.
     */
    override fun isLongPressDragEnabled(): Boolean = callback.isLongPressDragEnabled()

    override fun isItemViewSwipeEnabled(): Boolean = false
}
