/*
 * Binds a list of withdrawal records into cards, each showing the app's own label as its title, a
 * time, the amount as a negative 元 value, a status label and an optional remark. The list is held
 * as given, so the caller must refresh the adapter after changing it.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity

class CashRecordAdapter(val context: Activity, private val records: List<IncomeExpenditureEntity>) :
    RecyclerView.Adapter<CashRecordAdapter.HomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cash_record, parent, false)
        return HomeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = records[position]
        // The title is looked up again on every bind. If the lookup fails, the error is only
        // printed and a recycled view keeps its earlier title.
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            holder.tvTitle.text = applicationInfo.loadLabel(packageManager).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.tvRemark.text = item.changed_at
        // Coins are divided by 10000 and printed without fixed decimals, e.g. 15000 gives "-1.5元".
        holder.tvRight.text = "-" +item.coins / 10000f+"元"
        holder.tvRightState.text = item.status_lable
        // The remark row is hidden when the label is null or empty and shown with a prefix
        // otherwise.
        if (item.withdraw_lable == null || item.withdraw_lable?.length == 0) {
            holder.tvInstructions.visibility = View.GONE
        } else {
            holder.tvInstructions.visibility = View.VISIBLE
            holder.tvInstructions.text = "备注："+item.withdraw_lable
        }
    }

    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
        var tvRight: TextView = itemView.findViewById(R.id.tv_right)
        var tvRightState: TextView = itemView.findViewById(R.id.tv_right_state)
        var tvInstructions: TextView = itemView.findViewById(R.id.tv_instructions)

    }
}
