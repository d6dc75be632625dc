/*
 * Builds the video page binding. The public constructor has mapBindings fill a seven-slot array
 * using sViewsWithIds, the private constructor casts slots 1 to 6 into the parent's typed fields,
 * and bindClickListener attaches a listener to one view.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_video.xml. */
public class FragmentVideoBindingImpl extends FragmentVideoBinding {
  /**
   * Six ids map to slots 1 to 6. Slot 0 is unmapped, which gives the array size of 7 passed below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_avatar, 1);
    sViewsWithIds.put(R.id.tv_top_name, 2);
    sViewsWithIds.put(R.id.tv_id, 3);
    sViewsWithIds.put(R.id.txt_top_money, 4);
    sViewsWithIds.put(R.id.txt_withdrawal, 5);
    sViewsWithIds.put(R.id.fragment_container, 6);
  }

  public FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (FrameLayout) bindings[6]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    // Only txtWithdrawal receives the listener here; the other five views get none from this
    // method.
    txtWithdrawal.setOnClickListener(clickListener);
  }
}
