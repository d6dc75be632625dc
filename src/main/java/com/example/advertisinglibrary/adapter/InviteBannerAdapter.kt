/*
 * Feeds pages to a carousel built on the youth banner library's BannerAdapter, which receives the
 * page list in its constructor. Each page shows three Glide-loaded images and a two-line caption
 * containing the app name. When AdPreferences holds a logged-in user, the page also shows that
 * user's avatar, display name and member ID. The class is open so callers can subclass it.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.InviteBannerBean
import com.example.advertisinglibrary.util.AdPreferences
import com.youth.banner.adapter.BannerAdapter

open class InviteBannerAdapter(
    val activity: Activity,
    itemList: List<InviteBannerBean>
) : BannerAdapter<InviteBannerBean, InviteBannerAdapter.BannerViewHolder>(itemList) {

    /**
     * Holds the views of one banner page, looked up once when the page is inflated.
     */
    class BannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var imgBg: ImageView = itemView.findViewById(R.id.img_bg)
        var imgQR: ImageView = itemView.findViewById(R.id.img_qr)
        var ivTextBg: ImageView = itemView.findViewById(R.id.img_text_bg)
        var ivUserAvatar: ImageView = itemView.findViewById(R.id.iv_user_avatar)
        var tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        var tvUserId: TextView = itemView.findViewById(R.id.tv_user_id)
        var conLayoutBg: ConstraintLayout = itemView.findViewById(R.id.con_layout_bg)
        var tvItemContent: TextView = itemView.findViewById(R.id.tv_item_content)
    }

    /**
     * The banner library calls this with the page's data and position instead of using a raw
     * adapter position.
     */
    override fun onBindView(holder: BannerViewHolder, data: InviteBannerBean, position: Int, size: Int) {
        Glide.with(activity).load(data.imgQR).into(holder.imgQR)
        Glide.with(activity).load(data.imgId).into(holder.imgBg)
        Glide.with(activity).load(data.imgTextBgId).into(holder.ivTextBg)
        // Builds the caption from the app_name string resource, with a newline so it spans two
        // lines.
        holder.tvItemContent.text = "我在${activity.getString(R.string.app_name)}" + "\n" + "最高领99元"

        // The user is read from the AdPreferences singleton on every bind. If userData or its user
        // is null, the avatar, name and ID views keep their previous contents.
        val userData = AdPreferences.getInstance().userData
        userData?.let {
            val userLogin = userData.user
            userLogin?.let {
                Glide.with(activity).load(userLogin.avatar).into(holder.ivUserAvatar)
                holder.tvUserName.text = userLogin.showName()
                holder.tvUserId.text = "会员ID："+userLogin.uuid
            }
        }
    }

    /**
     * Inflates rv_item_invite_banner against the parent without attaching it, because the banner's
     * RecyclerView attaches it.
     */
    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_invite_banner, parent, false)
        return BannerViewHolder(itemView)
    }
}
