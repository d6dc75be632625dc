/*
 * Fills each apprentice row through the base quick adapter's convert callback with the avatar via
 * Glide, the nickname, the member ID and the commission. The base class inflates layoutResId and
 * supplies the holders. The item count is read from itemBeans.
 */
package com.example.advertisinglibrary.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.ApprenticeEntity
import com.google.android.material.imageview.ShapeableImageView

class MyApprenticeAdapter(
    layoutResId: Int,
        var itemBeans: ArrayList<ApprenticeEntity>,
    ) : BaseQuickAdapter<ApprenticeEntity, BaseViewHolder>(layoutResId,itemBeans) {
    /**
     * The count is taken directly from the itemBeans list given to this adapter.
     */
    override fun getItemCount(): Int {
        return itemBeans.size
    }

    override fun convert(holder: BaseViewHolder, item: ApprenticeEntity) {
        val avatar = holder.getView<ShapeableImageView>(R.id.img_avatar)
        Glide.with(context).load(item.avatar).into(avatar)
        holder.setText(R.id.tv_title, item.nickname)
        // The uuid is shown after a fixed member-ID label.
        holder.setText(R.id.tv_member,"会员ID："+item.uuid)
        // A null or empty total_commission shows "+0.0元". Otherwise the string is used unchanged
        // between "+" and "元", so "12.5" shows as "+12.5元".
        holder.setText(R.id.tv_money, if (item.total_commission.isNullOrEmpty())"+0.0元" else "+"+item.total_commission+"元")



    }

    /**
     * Holds the same view ids that convert reads through BaseViewHolder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var conLayoutItem: ConstraintLayout
        var ivIcon: ImageView
        var tvTitle: TextView
        var tvMember: TextView
        var tvMoney: TextView

        // 初始化组件
        init {

            // 加载组件
            conLayoutItem = itemView.findViewById(R.id.con_layout_item)
            ivIcon = itemView.findViewById(R.id.img_avatar)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvMember = itemView.findViewById(R.id.tv_member)
            tvMoney = itemView.findViewById(R.id.tv_money)
        }
    }
}
