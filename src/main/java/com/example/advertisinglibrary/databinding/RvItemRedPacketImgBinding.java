/*
 * Holds an image row's avatar, user name text and message image as final typed fields. The
 * protected constructor assigns each once, after a subclass locates them in the inflated row.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/rv_item_red_packet_img.xml. */
public abstract class RvItemRedPacketImgBinding extends BaseBinding {
  public final ImageView imgAvatar;
  public final TextView tvUserName;
  public final ImageView imgUserMessage;

  protected RvItemRedPacketImgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAvatar, TextView tvUserName, ImageView imgUserMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.tvUserName = tvUserName;
    this.imgUserMessage = imgUserMessage;
  }
}
