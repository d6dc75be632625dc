/*
 * Finds the ten views of activity_invite_friends by id, casts them into the parent's fields, and
 * wires the return image and three text views to one click listener. The public constructor
 * gathers the views into slots, the private one casts them, and initRoot runs last.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_invite_friends.xml. */
public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding {
  /**
   * Static, so built once; ids map to slots 1 to 10 in parameter order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.tv_2, 2);
    sViewsWithIds.put(R.id.txt_number, 3);
    sViewsWithIds.put(R.id.txt_make_money, 4);
    sViewsWithIds.put(R.id.txt_withdrawal_money, 5);
    sViewsWithIds.put(R.id.tv_invite, 6);
    sViewsWithIds.put(R.id.txt_invite_detail, 7);
    sViewsWithIds.put(R.id.txt_withdrawal, 8);
    sViewsWithIds.put(R.id.card_view_reward_task, 9);
    sViewsWithIds.put(R.id.rv_reward_task, 10);
  }

  public ActivityInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots, one above the highest index 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type its field expects; a mismatch throws when the binding is
    // built.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (CardView) bindings[9], (RecyclerView) bindings[10]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
    tvInvite.setOnClickListener(clickListener);
    txtInviteDetail.setOnClickListener(clickListener);
    txtWithdrawal.setOnClickListener(clickListener);
  }
}
