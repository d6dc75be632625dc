/*
 * RecyclerView adapter for an ordered list of chosen media path strings, each shown as a numbered
 * thumbnail with rounded corners and a delete control. It implements ItemTouchCallback, so a drag
 * helper reorders entries in place through onItemMove, while onSelectedChanged and clearView
 * toggle a drag overlay. After a drag, clearView rebinds every row so the numbers match the new
 * order, then tells the listener. The list passed in is the one that is changed and that getMData
 * returns, so callers see every reorder, add and removal.
 */
package com.example.advertisinglibrary.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ItemMediaCheckedLayoutBinding
import com.example.advertisinglibrary.util.DisplayUtil

import java.util.Collections

class MediaCheckedAdapter(private val mData: ArrayList<String>) :
    RecyclerView.Adapter<MediaCheckedAdapter.ViewHolder>(), ItemTouchCallback {

    /**
     * Set when a drag starts and never reset in this class, so after any drag, every later
     * clearView rebinds all rows and reports onDragFinished.
     */
    private var hasDragged = false

    private var mOnItemClickListener: OnItemActionListener? = null

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two entries in the shared list; the numbers drawn by onBindViewHolder stay
        // stale until clearView calls notifyDataSetChanged.
        Collections.swap(mData, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemRemove(position: Int): Boolean {
        try {
            mData.removeAt(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A full refresh renumbers the remaining rows; for example, removing position 1 of three
        // makes the old third row show 2.
        notifyDataSetChanged()
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemRemoved(position)
        }
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only a drag sets the flag; a null viewHolder is skipped, so no vibration or overlay
        // change happens for it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            hasDragged = true
        }
        viewHolder?.let {
            DisplayUtil.vibrate(viewHolder.itemView.context)
            (viewHolder as ViewHolder).itemBinding.flDrag.visibility = View.VISIBLE
        }
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, recyclerView: RecyclerView) {
        if (hasDragged) {
            notifyDataSetChanged()
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onDragFinished()
            }
        }
        viewHolder?.let {
            (viewHolder as ViewHolder).itemBinding.flDrag.visibility = View.GONE
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    fun updateSelectPhoto(data: ArrayList<String>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addSelectPhoto(photo: String) {
        mData.add(photo)
        notifyDataSetChanged()
    }

    fun getMData(): ArrayList<String> {
        return this.mData
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbers are 1-based: position 0 shows 1.
        holder.itemBinding.tvMediaNum.text = (position + 1).toString()
        holder.itemBinding.partDelete.setOnClickListener {
            onItemRemove(position)
        }
        // Glide loads the path string, then center-crops it and rounds its corners by 10 pixels.
        Glide.with(holder.itemBinding.cover.context)
            .load(mData[position])
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .into(holder.itemBinding.cover)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_media_checked_layout, parent, false
        )
        return ViewHolder(binding as ItemMediaCheckedLayoutBinding)
    }

    inner class ViewHolder(val itemBinding: ItemMediaCheckedLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    fun setOnItemClickListener(listener: OnItemActionListener) {
        mOnItemClickListener = listener
    }

    interface OnItemActionListener {
        fun onItemRemoved(position: Int)
        fun onDragFinished()
    }

}
