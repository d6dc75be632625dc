/*
 * Holds the typed views of the activity_with_view_commander layout: the nested title-bar binding,
 * text labels, an ImageView, the tvBindAlipay label, a RecyclerView and a balance label. It
 * declares the same seven fields in the same order as ActivityWithdrawBinding. Each is final and
 * set once through the protected constructor.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/activity_with_view_commander.xml. */
public abstract class ActivityWithViewCommanderBinding extends ClickBinding {
  public final LayoutTopTitleBinding topTitle;
  public final TextView txtMoney;
  public final ImageView ivNumberIcon;
  public final TextView tvWhitdrawUserName;
  public final TextView tvBindAlipay;
  /**
   * rvMoney is a RecyclerView; no adapter is set anywhere in these binding classes.
   */
  public final RecyclerView rvMoney;
  public final TextView txtWithdrawalBalance;

  protected ActivityWithViewCommanderBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, TextView txtMoney, ImageView ivNumberIcon, TextView tvWhitdrawUserName, TextView tvBindAlipay, RecyclerView rvMoney, TextView txtWithdrawalBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.txtMoney = txtMoney;
    this.ivNumberIcon = ivNumberIcon;
    this.tvWhitdrawUserName = tvWhitdrawUserName;
    this.tvBindAlipay = tvBindAlipay;
    this.rvMoney = rvMoney;
    this.txtWithdrawalBalance = txtWithdrawalBalance;
  }
}
