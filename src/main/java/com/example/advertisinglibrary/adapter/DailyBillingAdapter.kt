/*
 * Binds one row of a daily bill list per BillsBean, copying its date, award and commission fields
 * straight into five text views. No values are formatted or computed here, and the list is kept as
 * passed, so any change must be followed by a refresh.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PopularizeBillsEntity

class DailyBillingAdapter(val activity: Activity, private val bills: List<PopularizeBillsEntity.BillsBean>):
    RecyclerView.Adapter<DailyBillingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_daily_billing, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bills.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = bills[position]
        // Each field is set as given, so the text shown depends only on how the bean holds it.
        holder.tvTime.text = item.date
        holder.tvIncentive.text = item.popularize_awards
        holder.tvInviteNew.text = item.invite_awards
        holder.tvTotalRevenue.text = item.commissions
        holder.tvSubsidy.text = item.activity_awards
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvIncentive: TextView = itemView.findViewById(R.id.tv_incentive)
        var tvInviteNew: TextView = itemView.findViewById(R.id.tv_invite_new)
        var tvTotalRevenue: TextView = itemView.findViewById(R.id.tv_total_revenue)
        var tvSubsidy: TextView = itemView.findViewById(R.id.tv_subsidy)

    }
}
