/*
 * Renders income records as RecyclerView rows built from rv_item_income. Each row shows the
 * record's changed_at time and its coin amount. Its title comes from the host app's own label, not
 * from the record.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity

class IncomeAdapter(
    val context: Activity,
    private val records: List<IncomeExpenditureEntity>
) : RecyclerView.Adapter<IncomeAdapter.HomeViewHolder>() {

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The title is read from the package manager for this app's own package, so every row gets the
     * same label. If the lookup throws, the stack trace is printed and the title keeps whatever
     * text the holder already had.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val data = records[position]
        try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val applicationLabel: CharSequence? = info.loadLabel(context.packageManager)
            holder.tvTitle.text = applicationLabel.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvRemark.text = data.changed_at
        // Prefixes the amount with a plus sign and appends a coin suffix, so coins = 50 shows as
        // "+50金币".
        holder.tvRight.text = "+${data.coins}金币"
    }

     class HomeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
        var tvRight: TextView = itemView.findViewById(R.id.tv_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_income, parent,false)
        return HomeViewHolder(itemView)
    }
}
