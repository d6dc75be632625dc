package com.example.advertisinglibrary.photo

import androidx.recyclerview.widget.RecyclerView

/**
 * What an adapter does for [RecycItemTouchHelperCallback]: move and remove items, and react when a
 * drag starts and ends.
 */
interface ItemTouchCallback {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemRemove(position: Int): Boolean

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)

    fun clearView(viewHolder: RecyclerView.ViewHolder?, recyclerView: RecyclerView)

    fun isLongPressDragEnabled(): Boolean
}
