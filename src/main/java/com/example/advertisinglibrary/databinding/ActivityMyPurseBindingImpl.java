/*
 * Locates the eight views of the activity_my_purse layout by id, casts them to the types
 * ActivityMyPurseBinding expects and passes them up, then lets one click listener serve three of
 * them.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_my_purse.xml. */
public class ActivityMyPurseBindingImpl extends ActivityMyPurseBinding {
  /**
   * Ids map to slots 1 to 8; the array is sized nine so slot 8 fits.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.txt_my_wallet, 2);
    sViewsWithIds.put(R.id.txt_number, 3);
    sViewsWithIds.put(R.id.txt_make_money, 4);
    sViewsWithIds.put(R.id.txt_withdrawal_money, 5);
    sViewsWithIds.put(R.id.img_withdrawal_record, 6);
    sViewsWithIds.put(R.id.img_ljtx, 7);
    sViewsWithIds.put(R.id.fl_container, 8);
  }

  public ActivityMyPurseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityMyPurseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (FrameLayout) bindings[8]);
    initRoot(root, bindings);
  }

  /**
   * imageReturn, imgWithdrawalRecord and imgLjtx share the listener, so it has to branch on the
   * clicked View; the other labels and flContainer receive no listener from this method.
   */
  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
    imgWithdrawalRecord.setOnClickListener(clickListener);
    imgLjtx.setOnClickListener(clickListener);
  }
}
