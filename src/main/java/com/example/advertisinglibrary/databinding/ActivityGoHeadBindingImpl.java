/*
 * Finds the three views of activity_go_head by id, casts them into the parent's fields, and sends
 * clicks on all three to one listener.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_go_head.xml. */
public class ActivityGoHeadBindingImpl extends ActivityGoHeadBinding {
  /**
   * Static table shared by every instance, with slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.txt_go_head, 2);
    sViewsWithIds.put(R.id.txt_advanced, 3);
  }

  public ActivityGoHeadBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots, one above the highest index 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityGoHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
    txtGoHead.setOnClickListener(clickListener);
    txtAdvanced.setOnClickListener(clickListener);
  }
}
