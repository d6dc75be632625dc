/*
 * Finds the four views of the activity_regimental_recruitment layout by id, casts them for
 * ActivityRegimentalRecruitmentBinding, and attaches one shared click listener to three of them.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_regimental_recruitment.xml. */
public class ActivityRegimentalRecruitmentBindingImpl extends ActivityRegimentalRecruitmentBinding {
  /**
   * Slots run 1 to 4, so mapBindings gets an array length of five.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.iv_qr, 2);
    sViewsWithIds.put(R.id.txt_regimental_recruitment, 3);
    sViewsWithIds.put(R.id.txt_go_head, 4);
  }

  public ActivityRegimentalRecruitmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityRegimentalRecruitmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    initRoot(root, bindings);
  }

  /**
   * All three views receive the same listener instance, so its handler must check which View was
   * clicked; the order of these calls has no effect on which views end up wired.
   */
  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    txtRegimentalRecruitment.setOnClickListener(clickListener);
    imageReturn.setOnClickListener(clickListener);
    txtGoHead.setOnClickListener(clickListener);
  }
}
