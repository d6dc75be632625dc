/*
 * Holds fifteen views of the invite-friends screen as final references: two ImageViews, nine
 * TextViews and four ConstraintLayouts. Extending ClickBinding gives it one listener variable, and
 * the Impl decides which six of these views receive it. The constructor assigns each field once,
 * in the same order as the Impl's slots 1 to 15.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Stands in for what the data-binding compiler generates for layout/fragment_invite_friends.xml. */
public abstract class FragmentInviteFriendsBinding extends ClickBinding {
  public final ImageView imgIcon;
  public final TextView txtName;
  public final TextView txtMineId;
  public final TextView txtMyFans;
  public final TextView txtNewToday;
  public final TextView txtAddedYesterday;
  public final TextView txtTodayEarnings;
  public final TextView txtMyWallet;
  public final TextView txtHeadcount;
  /**
   * ImageView in slot 10, and the first of the six views given the click listener.
   */
  public final ImageView imgImmediatePromotion;
  public final TextView imgJoinPlayer;
  /**
   * The four ConstraintLayouts take slots 12 to 15, and each one receives the click listener.
   */
  public final ConstraintLayout conLayoutMyWallet;
  public final ConstraintLayout conLayoutMyEarnings;
  public final ConstraintLayout conLayoutMyApprentice;
  public final ConstraintLayout conLayoutMyInformation;

  /**
   * Fifteen parameters in slot order. Swapping two of the same type still compiles but binds the
   * wrong views.
   */
  protected FragmentInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgIcon, TextView txtName, TextView txtMineId, TextView txtMyFans, TextView txtNewToday, TextView txtAddedYesterday, TextView txtTodayEarnings, TextView txtMyWallet, TextView txtHeadcount, ImageView imgImmediatePromotion, TextView imgJoinPlayer, ConstraintLayout conLayoutMyWallet, ConstraintLayout conLayoutMyEarnings, ConstraintLayout conLayoutMyApprentice, ConstraintLayout conLayoutMyInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.txtName = txtName;
    this.txtMineId = txtMineId;
    this.txtMyFans = txtMyFans;
    this.txtNewToday = txtNewToday;
    this.txtAddedYesterday = txtAddedYesterday;
    this.txtTodayEarnings = txtTodayEarnings;
    this.txtMyWallet = txtMyWallet;
    this.txtHeadcount = txtHeadcount;
    this.imgImmediatePromotion = imgImmediatePromotion;
    this.imgJoinPlayer = imgJoinPlayer;
    this.conLayoutMyWallet = conLayoutMyWallet;
    this.conLayoutMyEarnings = conLayoutMyEarnings;
    this.conLayoutMyApprentice = conLayoutMyApprentice;
    this.conLayoutMyInformation = conLayoutMyInformation;
  }
}
