/*
 * Shows reward-task rows in a RecyclerView: each EarningsBean.BToARatiosBean in the fixed list
 * becomes one inflated rv_item_reward_task row. Each row's title, remark and money text are built
 * from b_value and a payout amount. The payout is a_value when that is at least 0.01, otherwise it
 * is derived from b_value and ratio.
 */
package com.example.advertisinglibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.EarningsBean

class RewardTaskAdapter(
    val context: Context,
    private val rewardTaskBeans: List<EarningsBean.BToARatiosBean>
) : RecyclerView.Adapter<RewardTaskAdapter.HomeViewHolder>() {

    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
        var tvMoney: TextView = itemView.findViewById(R.id.tv_money)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.rv_item_reward_task, parent, false)
        return HomeViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return rewardTaskBeans.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val taskBean = rewardTaskBeans[position]
        var amountOfDeposit = taskBean.a_value  //师傅提成
        // Values below 0.01 count as unset, so the payout is derived instead; for example a_value
        // 0, b_value 100 and ratio 0.1 give 10.
        if (amountOfDeposit < 0.01f) {
            amountOfDeposit = taskBean.b_value * taskBean.ratio
        }
        holder.tvTitle.text = "累计提现" + taskBean.b_value + "元"

        holder.tvRemark.text = "徒弟累计提现" +
                taskBean.b_value + "元，师傅得" + amountOfDeposit + "元"

        holder.tvMoney.text = "+" + amountOfDeposit

    }
}
