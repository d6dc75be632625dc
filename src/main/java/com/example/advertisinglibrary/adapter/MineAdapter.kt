/*
 * Shows a list of menu items in rows inflated from rv_item_mine, each with a Glide-loaded icon and
 * a title. A tap on a row is passed to the given listener as the row position.
 */
package com.example.advertisinglibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.MineItemBean

class MineAdapter(val context: Context, private val itemBeans: List<MineItemBean>,val itemClick:MineItemClickListener) :
    RecyclerView.Adapter<MineAdapter.HomeViewHolder>() {
    override fun getItemCount(): Int {
        return itemBeans.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val bean = itemBeans[position]
        Glide.with(context).load(bean.icon).into(holder.ivIcon)
        holder.tvTitle.text = bean.title
        // The whole row is the tap target, and the position passed on is the one captured when the
        // row was bound.
        holder.conLayoutItem.setOnClickListener {
            itemClick.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {

        // 加载布局
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mine, parent, false)
        //创建ViewHolder
        return HomeViewHolder(rootView)
    }

    /**
     * Looks up the row, icon and title views once, when the holder is created, so that binding
     * does no view lookups.
     */
    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var conLayoutItem: ConstraintLayout
        var ivIcon: ImageView
        var tvTitle: TextView

        // 初始化组件
        init {

            // 加载组件
            conLayoutItem = itemView.findViewById(R.id.con_layout_item)
            ivIcon = itemView.findViewById(R.id.img_item)
            tvTitle = itemView.findViewById(R.id.tv_title)
        }
    }

    /**
     * item 点击回调
     */
    interface MineItemClickListener{
        /**
         * item 点击回调
         */
        fun onItemClick(position: Int)
    }
}
