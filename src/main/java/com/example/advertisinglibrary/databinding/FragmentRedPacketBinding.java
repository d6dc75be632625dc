/*
 * Exposes the red packet page's title, top money and withdrawal text views, plus its red packet
 * list, as final typed fields. The protected constructor assigns all four once, after a subclass
 * has found them in the inflated tree.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_red_packet.xml. */
public abstract class FragmentRedPacketBinding extends BaseBinding {
  public final TextView txtTitle;
  public final TextView txtTopMoney;
  public final TextView txtWithdrawal;
  public final RecyclerView rvRedPacket;

  protected FragmentRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtTitle, TextView txtTopMoney, TextView txtWithdrawal, RecyclerView rvRedPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.txtTopMoney = txtTopMoney;
    this.txtWithdrawal = txtWithdrawal;
    this.rvRedPacket = rvRedPacket;
  }
}
