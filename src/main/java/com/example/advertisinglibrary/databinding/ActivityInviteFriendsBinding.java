/*
 * Holds final references to the ten views of activity_invite_friends: a return image, seven text
 * views, a CardView and a RecyclerView. As a ClickBinding, its subclass wires four of them to one
 * listener; the rest get no listener there.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/activity_invite_friends.xml. */
public abstract class ActivityInviteFriendsBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final TextView tv2;
  public final TextView txtNumber;
  public final TextView txtMakeMoney;
  public final TextView txtWithdrawalMoney;
  public final TextView tvInvite;
  public final TextView txtInviteDetail;
  public final TextView txtWithdrawal;
  public final CardView cardViewRewardTask;
  public final RecyclerView rvRewardTask;

  /**
   * The ten views follow the subclass's slots 1 to 10; seven are TextViews, so swapping two of
   * them in the parameter list would still compile and bind the wrong view.
   */
  protected ActivityInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, TextView tv2, TextView txtNumber, TextView txtMakeMoney, TextView txtWithdrawalMoney, TextView tvInvite, TextView txtInviteDetail, TextView txtWithdrawal, CardView cardViewRewardTask, RecyclerView rvRewardTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.tv2 = tv2;
    this.txtNumber = txtNumber;
    this.txtMakeMoney = txtMakeMoney;
    this.txtWithdrawalMoney = txtWithdrawalMoney;
    this.tvInvite = tvInvite;
    this.txtInviteDetail = txtInviteDetail;
    this.txtWithdrawal = txtWithdrawal;
    this.cardViewRewardTask = cardViewRewardTask;
    this.rvRewardTask = rvRewardTask;
  }
}
