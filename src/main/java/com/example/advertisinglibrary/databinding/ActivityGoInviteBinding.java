/*
 * Holds final references to the activity_go_invite layout: a Banner with its CircleIndicator and
 * five text views. It is a ClickBinding, so its subclass wires the text views to one listener
 * while the banner and indicator get none.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** Stands in for what the data-binding compiler generates for layout/activity_go_invite.xml. */
public abstract class ActivityGoInviteBinding extends ClickBinding {
  public final Banner banner;
  public final CircleIndicator reIndicator;
  public final TextView tvShareWx;
  public final TextView tvSharePyq;
  public final TextView tvDown;
  public final TextView tvCopyLink;
  public final TextView tvClose;

  /**
   * Views come in slot order 1 to 7, banner first.
   */
  protected ActivityGoInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, CircleIndicator reIndicator, TextView tvShareWx, TextView tvSharePyq, TextView tvDown, TextView tvCopyLink, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.reIndicator = reIndicator;
    this.tvShareWx = tvShareWx;
    this.tvSharePyq = tvSharePyq;
    this.tvDown = tvDown;
    this.tvCopyLink = tvCopyLink;
    this.tvClose = tvClose;
  }
}
