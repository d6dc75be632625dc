/*
 * Holds a text message row's avatar image, user name and message text as final typed fields. The
 * protected constructor sets each once, after a subclass finds them in the inflated row.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/rv_item_red_packet_msg.xml. */
public abstract class RvItemRedPacketMsgBinding extends BaseBinding {
  public final ImageView imgAvatar;
  public final TextView tvUserName;
  public final TextView tvUserMessage;

  protected RvItemRedPacketMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAvatar, TextView tvUserName, TextView tvUserMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.tvUserName = tvUserName;
    this.tvUserMessage = tvUserMessage;
  }
}
