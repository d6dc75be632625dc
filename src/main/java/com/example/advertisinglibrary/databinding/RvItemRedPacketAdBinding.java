/*
 * Holds an ad row's avatar image, user name text and a frame container as final typed fields. The
 * protected constructor sets each once, after a subclass finds them in the inflated row.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/rv_item_red_packet_ad.xml. */
public abstract class RvItemRedPacketAdBinding extends BaseBinding {
  public final ImageView imgAvatar;
  public final TextView tvUserName;
  public final FrameLayout expressContainer;

  protected RvItemRedPacketAdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAvatar, TextView tvUserName, FrameLayout expressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.tvUserName = tvUserName;
    this.expressContainer = expressContainer;
  }
}
