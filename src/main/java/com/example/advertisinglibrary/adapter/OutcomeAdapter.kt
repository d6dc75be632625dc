/*
 * Lists withdrawal records in rows inflated from rv_item_outcome. Each row is titled with this
 * app's own label and shows the change time, the amount as a negative sum in 元, a status label and
 * an optional note. Data flows one way, from the records list into the holder's five views.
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

class OutcomeAdapter(val context: Activity, private val records: List<IncomeExpenditureEntity>,) :
    RecyclerView.Adapter<OutcomeAdapter.HomeViewHolder>() {
    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val entity = records[position]

        // The title is looked up from the package manager on every bind. If the lookup throws, the
        // stack trace is printed and the title keeps whatever text it already had.
        try {
            val info =  context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val name  = info.loadLabel(context.packageManager)
            holder.tvTitle.text = name.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.tvRemark.text = entity.changed_at
        // coins is divided by 10000 as a float, so 25000 coins shows as "-2.5元".
        holder.tvRight.text = "-"+entity.coins/10000f+"元"
        holder.tvRightState.text = entity.status_lable
        // The note row is hidden when withdraw_lable is null or empty. It is set back to visible
        // otherwise, so a recycled row that was hidden shows again.
        if (!entity.withdraw_lable.isNullOrEmpty()) {
            holder.tvInstructions.visibility = View.VISIBLE
            holder.tvInstructions.text = "备注："+entity.withdraw_lable
        } else {
            holder.tvInstructions.visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {

        // 加载布局
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_outcome, parent, false)
        //创建ViewHolder
        return HomeViewHolder(rootView)
    }

    /**
     * Looks up all five text views once, when the holder is created, so binding only sets their
     * text and visibility.
     */
    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvRemark: TextView
        var tvRight: TextView
        var tvRightState: TextView
        var tvInstructions: TextView

        // 初始化组件
        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvRemark = itemView.findViewById(R.id.tv_remark)
            tvRight = itemView.findViewById(R.id.tv_right)
            tvRightState = itemView.findViewById(R.id.tv_right_state)
            tvInstructions = itemView.findViewById(R.id.tv_instructions)
        }
    }
}
