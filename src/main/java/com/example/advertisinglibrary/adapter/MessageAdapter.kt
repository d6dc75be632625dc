/*
 * Shows a red-packet chat list with three row kinds chosen by each message's messageType: 0 for a
 * text message, 1 for an ad row, and any other value for a red-packet image row. Callers add rows
 * with sendMessage or replace them by id with updateMessage. Both methods change the caller's
 * messages list in place and then notify the RecyclerView. Taps on a red packet that is still open
 * go to the click listener with the row position.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.ReadPacketMessageBean
import com.example.advertisinglibrary.databinding.RvItemRedPacketAdBinding
import com.example.advertisinglibrary.databinding.RvItemRedPacketImgBinding
import com.example.advertisinglibrary.databinding.RvItemRedPacketMsgBinding
import com.example.advertisinglibrary.util.ToastUtil

class MessageAdapter(val context: Activity, val messages: ArrayList<ReadPacketMessageBean>,
    val click:MessageItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The raw messageType is used as the view type, so onCreateViewHolder and onBindViewHolder
     * must test the same values. If they disagree, the holder casts throw.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].messageType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // Type 2, or any value other than 0 and 1, falls to the image holder, which matches the
        // else branch in onCreateViewHolder.
        if (getItemViewType(position) == 0) {
            (holder as MessageDataViewHolder).bind(message)
        } else if (1 == getItemViewType(position)) {
            (holder as MessageAdViewHolder).bind(message)
        } else {
            (holder as MessageImageViewHolder).bindData(message,position)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 根据viewType加载不同的布局


        if (viewType == 0) {

            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.rv_item_red_packet_msg, parent, false
            )
            return MessageDataViewHolder(binding as RvItemRedPacketMsgBinding)
        } else if (1 == viewType) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.rv_item_red_packet_ad, parent, false
            )
            return MessageAdViewHolder(binding as RvItemRedPacketAdBinding)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.rv_item_red_packet_img, parent, false
            )
            return MessageImageViewHolder(binding as RvItemRedPacketImgBinding)
        }

    }

    /**
     * Appends the bean and announces only the new last index. For example, a list of 3 grows to 4
     * and position 3 is reported as inserted.
     */
    fun sendMessage(bean: ReadPacketMessageBean) {
        messages.add(bean)
        notifyItemInserted(messages.size - 1)
    }

    /**
     * A null bean is ignored. Every entry whose id matches is replaced, so duplicate ids all get
     * the new bean. The whole list is refreshed even when no id matched.
     */
    fun updateMessage(messageBean: ReadPacketMessageBean?) {
        if (messageBean == null) return
        var i = 0
        for (message in messages) {
            if (messageBean.id == message.id) {
                messages[i] = messageBean
            }
            i++
        }
        notifyDataSetChanged()
    }

    inner class MessageDataViewHolder(var binding: RvItemRedPacketMsgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ReadPacketMessageBean) {
            binding.tvUserMessage.text = message.sendMessage
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
        }

    }

    inner class MessageImageViewHolder(var binding: RvItemRedPacketImgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(message: ReadPacketMessageBean,position:Int) {
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
            // Time is taken in whole seconds, so sendMessageTime is compared as seconds. A message
            // sent at 1000 and bound at 1008 gives 8 and the open icon; bound at 1011 it gives 11
            // and the spent icon.
            val currentTime: Long = System.currentTimeMillis() / 1000
            if ((currentTime - message.sendMessageTime) <= 10) {
                Glide.with(binding.imgUserMessage.context).load(R.drawable.icon_video_red_packet_true).into(binding.imgUserMessage)
            } else {
                Glide.with(binding.imgUserMessage.context).load(R.drawable.icon_video_red_packet_fase).into(binding.imgUserMessage)
            }

            // The tap handler checks against currentTime from when the row was bound, not the time
            // of the tap. If that gap is 10 or less it calls the listener, otherwise it shows a
            // toast saying the packet is gone.
            binding.imgUserMessage.setOnClickListener { if ((currentTime - message.sendMessageTime) <= 10) {
                click.onItemClick(position)
            }else{
                ToastUtil.show("该红包已被抢完，试试其他红包吧")
            } }
        }

    }

    inner class MessageAdViewHolder(var binding: RvItemRedPacketAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ReadPacketMessageBean) {
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
            // The container is cleared first so a recycled holder keeps no views from the message
            // it showed before. A null feedPosition leaves the container empty.
            binding.expressContainer.removeAllViews()
            message.feedPosition?.a(context, binding.expressContainer)

        }

    }

    /**
     * item 点击回调
     */
    interface MessageItemClickListener {
        /**
         * item 点击回调
         */
        fun onItemClick(position: Int)
    }
}
