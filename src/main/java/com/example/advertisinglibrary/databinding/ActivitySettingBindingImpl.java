/*
 * Finds the activity_setting views by id, wraps the included title layout, hands them to
 * ActivitySettingBinding and routes the caller's click listener to the logout row only.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_setting.xml. */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  /**
   * Six ids in slots 1 to 6; the array therefore has seven entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv_user_id, 3);
    sViewsWithIds.put(R.id.tv_master_id, 4);
    sViewsWithIds.put(R.id.tv_version, 5);
    sViewsWithIds.put(R.id.lin_layout_logout, 6);
  }

  public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is bound as a nested title layout; slots 2 to 5 must be TextView and slot 6 a
    // LinearLayout, or the cast throws during construction.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    linLayoutLogout.setOnClickListener(clickListener);
  }
}
