/*
 * Finds the seven views of activity_go_invite by id, casts them into the parent's fields, and
 * sends clicks from the five text views to one listener; the banner and indicator get none here.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** Stands in for what the data-binding compiler generates for layout/activity_go_invite.xml. */
public class ActivityGoInviteBindingImpl extends ActivityGoInviteBinding {
  /**
   * Static, so built once and shared; it maps ids to slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.re_indicator, 2);
    sViewsWithIds.put(R.id.tv_share_wx, 3);
    sViewsWithIds.put(R.id.tv_share_pyq, 4);
    sViewsWithIds.put(R.id.tv_down, 5);
    sViewsWithIds.put(R.id.tv_copy_link, 6);
    sViewsWithIds.put(R.id.tv_close, 7);
  }

  public ActivityGoInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots, one above the highest index 7, which must grow with each added view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityGoInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The banner types come from the com.youth.banner library; a view of another type in a slot
    // fails its cast.
    super(bindingComponent, root, 0, (Banner) bindings[1], (CircleIndicator) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    tvShareWx.setOnClickListener(clickListener);
    tvSharePyq.setOnClickListener(clickListener);
    tvDown.setOnClickListener(clickListener);
    tvCopyLink.setOnClickListener(clickListener);
    tvClose.setOnClickListener(clickListener);
  }
}
