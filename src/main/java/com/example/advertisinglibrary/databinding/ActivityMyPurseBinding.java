/*
 * Holds the typed views of the activity_my_purse layout: a return icon, six text labels and a
 * container frame. Each is final and set once through the protected constructor, in its parameter
 * order.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_my_purse.xml. */
public abstract class ActivityMyPurseBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final TextView txtMyWallet;
  public final TextView txtNumber;
  public final TextView txtMakeMoney;
  public final TextView txtWithdrawalMoney;
  /**
   * imgWithdrawalRecord and imgLjtx are TextView fields, and the Impl casts slots 6 and 7 to
   * TextView to match.
   */
  public final TextView imgWithdrawalRecord;
  public final TextView imgLjtx;
  public final FrameLayout flContainer;

  protected ActivityMyPurseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, TextView txtMyWallet, TextView txtNumber, TextView txtMakeMoney, TextView txtWithdrawalMoney, TextView imgWithdrawalRecord, TextView imgLjtx, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.txtMyWallet = txtMyWallet;
    this.txtNumber = txtNumber;
    this.txtMakeMoney = txtMakeMoney;
    this.txtWithdrawalMoney = txtWithdrawalMoney;
    this.imgWithdrawalRecord = imgWithdrawalRecord;
    this.imgLjtx = imgLjtx;
    this.flContainer = flContainer;
  }
}
