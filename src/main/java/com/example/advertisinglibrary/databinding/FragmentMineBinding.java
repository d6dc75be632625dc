/*
 * Holds fourteen views of the mine screen as final references: two ImageViews, ten TextViews, one
 * ConstraintLayout and one RecyclerView. It extends ClickBinding, and its Impl gives the shared
 * listener to only two of these texts. The constructor assigns each field once, in the Impl's slot
 * order 1 to 14.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_mine.xml. */
public abstract class FragmentMineBinding extends ClickBinding {
  public final ImageView imgMineIcon;
  public final TextView txtMineName;
  public final TextView txtMineId;
  public final TextView txtMineMasterId;
  public final TextView tvMineHorseRaceLamp;
  public final TextView txtMakeMoney;
  public final TextView txtWithdrawalBalance;
  /**
   * Slot 8; one of the two views that receive the click listener.
   */
  public final TextView txtGoWithdrawalBalance;
  public final ConstraintLayout conLayoutCommander;
  public final ImageView imgMineCommander;
  public final TextView txtCommanderMakeMoney;
  public final TextView txtCommanderWithdrawalBalance;
  /**
   * Slot 13; the other view that receives the click listener.
   */
  public final TextView txtCommanderGo;
  public final RecyclerView rvMine;

  /**
   * Fourteen parameters in slot order. Two TextViews swapped here would still compile but bind the
   * wrong views.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgMineIcon, TextView txtMineName, TextView txtMineId, TextView txtMineMasterId, TextView tvMineHorseRaceLamp, TextView txtMakeMoney, TextView txtWithdrawalBalance, TextView txtGoWithdrawalBalance, ConstraintLayout conLayoutCommander, ImageView imgMineCommander, TextView txtCommanderMakeMoney, TextView txtCommanderWithdrawalBalance, TextView txtCommanderGo, RecyclerView rvMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMineIcon = imgMineIcon;
    this.txtMineName = txtMineName;
    this.txtMineId = txtMineId;
    this.txtMineMasterId = txtMineMasterId;
    this.tvMineHorseRaceLamp = tvMineHorseRaceLamp;
    this.txtMakeMoney = txtMakeMoney;
    this.txtWithdrawalBalance = txtWithdrawalBalance;
    this.txtGoWithdrawalBalance = txtGoWithdrawalBalance;
    this.conLayoutCommander = conLayoutCommander;
    this.imgMineCommander = imgMineCommander;
    this.txtCommanderMakeMoney = txtCommanderMakeMoney;
    this.txtCommanderWithdrawalBalance = txtCommanderWithdrawalBalance;
    this.txtCommanderGo = txtCommanderGo;
    this.rvMine = rvMine;
  }
}
