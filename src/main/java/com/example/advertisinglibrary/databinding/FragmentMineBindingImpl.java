/*
 * Maps fourteen ids of the mine layout to slots 1 to 14 and passes them, cast, to the superclass.
 * It then calls initRoot to tag the root and queue the first rebind. On each rebind with dirty
 * flags set, the listener from setClickListener goes on txtGoWithdrawalBalance and txtCommanderGo,
 * and no other view gets it.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_mine.xml. */
public class FragmentMineBindingImpl extends FragmentMineBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_mine_icon, 1);
    sViewsWithIds.put(R.id.txt_mine_name, 2);
    sViewsWithIds.put(R.id.txt_mine_id, 3);
    sViewsWithIds.put(R.id.txt_mine_master_id, 4);
    sViewsWithIds.put(R.id.tv_mine_horse_race_lamp, 5);
    sViewsWithIds.put(R.id.txt_make_money, 6);
    sViewsWithIds.put(R.id.txt_withdrawal_balance, 7);
    sViewsWithIds.put(R.id.txt_go_withdrawal_balance, 8);
    // Slot 9 holds a ConstraintLayout that, unlike the containers of the invite-friends screen,
    // gets no listener.
    sViewsWithIds.put(R.id.con_layout_commander, 9);
    sViewsWithIds.put(R.id.img_mine_commander, 10);
    sViewsWithIds.put(R.id.txt_commander_make_money, 11);
    sViewsWithIds.put(R.id.txt_commander_withdrawal_balance, 12);
    sViewsWithIds.put(R.id.txt_commander_go, 13);
    sViewsWithIds.put(R.id.rv_mine, 14);
  }

  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fifteen slots: fourteen ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 10 are ImageViews, slot 9 is a ConstraintLayout, slot 14 is a RecyclerView, and
    // the rest are TextViews.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (RecyclerView) bindings[14]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    // These are slots 8 and 13. Setting a new listener marks the binding dirty again, so the next
    // rebind replaces it on both views together.
    txtGoWithdrawalBalance.setOnClickListener(clickListener);
    txtCommanderGo.setOnClickListener(clickListener);
  }
}
