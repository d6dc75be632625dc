/*
 * Finds the seven views of the activity_with_view_commander layout by id, wraps the included title
 * layout, passes everything cast to ActivityWithViewCommanderBinding, and attaches one listener to
 * two of the labels.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_with_view_commander.xml. */
public class ActivityWithViewCommanderBindingImpl extends ActivityWithViewCommanderBinding {
  /**
   * Slots run 1 to 7, so the array is sized eight.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.txt_money, 2);
    sViewsWithIds.put(R.id.iv_number_icon, 3);
    sViewsWithIds.put(R.id.tv_whitdraw_user_name, 4);
    sViewsWithIds.put(R.id.tv_bind_alipay, 5);
    sViewsWithIds.put(R.id.rv_money, 6);
    sViewsWithIds.put(R.id.txt_withdrawal_balance, 7);
  }

  public ActivityWithViewCommanderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityWithViewCommanderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is cast to ImageView and slot 6 to RecyclerView; every other slot after the title is
    // a TextView, matching the parent constructor's parameter types in order.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7]);
    initRoot(root, bindings);
  }

  /**
   * tvBindAlipay and txtWithdrawalBalance share the one listener, so it must tell them apart by
   * the clicked View; txtMoney, ivNumberIcon and rvMoney get none.
   */
  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    txtWithdrawalBalance.setOnClickListener(clickListener);
    tvBindAlipay.setOnClickListener(clickListener);
  }
}
