/*
 * Shows withdrawal amount choices as a RecyclerView of rv_item_with_draw_money rows, one per
 * WithdrawalsEntity, with an optional label badge and a highlighted look for entries whose
 * isSelect is true. Taps only forward the row position to the ItemClickListener; changing isSelect
 * and rebinding is left to whoever owns the list.
 */
package com.example.advertisinglibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.WithdrawalsEntity

class WithDrawMoneyAdapter(
    val context: Context,
    private val itemBeans: List<WithdrawalsEntity>,
    val itemClick: ItemClickListener
) :
    RecyclerView.Adapter<WithDrawMoneyAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var conLayoutItem: ConstraintLayout = itemView.findViewById(R.id.con_layout_item)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_money_title)
        var tv1: TextView = itemView.findViewById(R.id.tv_1)
        var tvLogo: TextView = itemView.findViewById(R.id.tv_logo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.rv_item_with_draw_money, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val amount = itemBeans[position]
        holder.tvTitle.text = amount.value + "元"

        // Both branches set visibility and text, so a recycled row never keeps the label of the
        // entry it showed before.
        if (amount.label.isNullOrEmpty()) {
            holder.tvLogo.visibility = View.GONE
            holder.tvLogo.text = ""
        } else {
            holder.tvLogo.visibility = View.VISIBLE
            holder.tvLogo.text = amount.label
        }

        // Background and both text colours are set in each branch for the same reason; only
        // isSelect decides the style, so several entries look selected if several are true.
        if (amount.isSelect) {
            holder.conLayoutItem.setBackgroundResource(R.drawable.bg_item_with_draw_true)
            holder.tv1.setTextColor(holder.tv1.context.getColor(R.color.white))
            holder.tvTitle.setTextColor(holder.tvTitle.context.getColor(R.color.white))
        } else {
            holder.conLayoutItem.setBackgroundResource(R.drawable.bg_item_with_draw_false)
            holder.tv1.setTextColor(holder.tv1.context.getColor(R.color.color9F602A))
            holder.tvTitle.setTextColor(holder.tvTitle.context.getColor(R.color.color9F602A))
        }

        // The listener captures the position passed to this bind, so the index reported is the one
        // from the last time this row was bound.
        holder.conLayoutItem.setOnClickListener {
            itemClick.onItemClick(position)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }


}
