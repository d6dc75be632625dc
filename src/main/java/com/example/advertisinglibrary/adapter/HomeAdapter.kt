/*
 * Shows a list of home items as RecyclerView rows, each with an icon loaded by Glide, a title, a
 * remark and a tappable download-style label. Rows are inflated from rv_item_home and filled by
 * position from the fixed list given to the constructor. Taps go to the caller through
 * OnItemClickListener.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.HomeItemBean

class HomeAdapter(
    val activity: Activity,
    private val homeItemBeans: List<HomeItemBean>,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    override fun getItemCount(): Int {
        return homeItemBeans.size
    }

    /**
     * The icon is loaded through the Activity-scoped Glide request, so the load follows that
     * Activity's lifecycle.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val data = homeItemBeans[position]
        Glide.with(activity).load(data.icon).into(holder.ivIcon)
        holder.tvTitle.text = data.title
        holder.tvRemark.text = data.remark
        // Only tvDown gets a click listener, not the whole row. Each bind replaces the listener,
        // so a recycled holder reports the item and position of its latest bind.
        holder.tvDown.setOnClickListener {
            itemClickListener.onItemClick(data, position)
        }
    }

     class HomeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
        var tvDown: TextView = itemView.findViewById(R.id.tv_down)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_home, parent,false)
        return HomeViewHolder(itemView)
    }

    /**
     * Callers implement this to handle a tap on a row's tvDown label. They get the bound
     * HomeItemBean and its adapter position.
     */
    interface OnItemClickListener{
        fun onItemClick(item: HomeItemBean,position: Int)
    }
}
