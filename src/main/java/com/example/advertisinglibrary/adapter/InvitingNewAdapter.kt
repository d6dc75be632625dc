/*
 * Lists invite records in a RecyclerView, one rv_item_inviting_new row per entry. Each row copies
 * four string fields of an InvitesBean straight into text views: the date, remark, commission and
 * invitee uuid. No formatting or click handling is applied.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity

class InvitingNewAdapter(val activity: Activity, private val itemList: List<PopularizeInvitesEntity.InvitesBean>) : RecyclerView.Adapter<InvitingNewAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Values are assigned as they are, so the commission shows exactly as the server string gives
     * it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = itemList[position]
        holder.tvTime.text = entity.date
        holder.tvDescription.text = entity.remark
        holder.tvMoney.text = entity.commission
        holder.tvMember.text = entity.uuid
    }

     class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        var tvMoney: TextView = itemView.findViewById(R.id.tv_money)
        var tvMember: TextView = itemView.findViewById(R.id.tv_member)
    }

    /**
     * Passes attachToRoot = false so RecyclerView can add the row itself while the parent's layout
     * params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_inviting_new, parent,false)
        return ViewHolder(itemView)
    }

}
