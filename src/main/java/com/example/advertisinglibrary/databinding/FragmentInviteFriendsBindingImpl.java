/*
 * Maps fifteen ids of the invite-friends layout to slots 1 to 15 and casts each slot to its field
 * type in the superclass call. It then calls initRoot, which queues the first rebind. Each rebind
 * with dirty flags set hands the current listener to six views. One listener therefore receives
 * clicks from all six and can tell them apart only through the clicked View.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_invite_friends.xml. */
public class FragmentInviteFriendsBindingImpl extends FragmentInviteFriendsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_icon, 1);
    sViewsWithIds.put(R.id.txt_name, 2);
    sViewsWithIds.put(R.id.txt_mine_id, 3);
    sViewsWithIds.put(R.id.txt_my_fans, 4);
    sViewsWithIds.put(R.id.txt_new_today, 5);
    sViewsWithIds.put(R.id.txt_added_yesterday, 6);
    sViewsWithIds.put(R.id.txt_today_earnings, 7);
    sViewsWithIds.put(R.id.txt_my_wallet, 8);
    sViewsWithIds.put(R.id.txt_headcount, 9);
    sViewsWithIds.put(R.id.img_immediate_promotion, 10);
    sViewsWithIds.put(R.id.img_join_player, 11);
    sViewsWithIds.put(R.id.con_layout_my_wallet, 12);
    sViewsWithIds.put(R.id.con_layout_my_earnings, 13);
    sViewsWithIds.put(R.id.con_layout_my_apprentice, 14);
    sViewsWithIds.put(R.id.con_layout_my_information, 15);
  }

  public FragmentInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: fifteen ids plus the root at slot 0. A table slot of 16 or more would fall
    // outside this array unless the size is raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private FragmentInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 10 are cast to ImageView, slots 12 to 15 to ConstraintLayout, and the rest to
    // TextView.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[15]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    // Slots 10 and 11 come first, then the four containers in slots 12 to 15. The icon in slot 1
    // and the texts in slots 2 to 9 get no listener here.
    imgImmediatePromotion.setOnClickListener(clickListener);
    imgJoinPlayer.setOnClickListener(clickListener);
    conLayoutMyWallet.setOnClickListener(clickListener);
    conLayoutMyEarnings.setOnClickListener(clickListener);
    conLayoutMyApprentice.setOnClickListener(clickListener);
    conLayoutMyInformation.setOnClickListener(clickListener);
  }
}
