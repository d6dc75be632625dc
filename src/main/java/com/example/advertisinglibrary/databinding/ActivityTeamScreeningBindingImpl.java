/*
 * Finds the eleven views of the activity_team_screening layout by id, wraps the included title
 * layout, and passes them cast to ActivityTeamScreeningBinding. Unlike the other ClickBinding
 * subclasses here, it attaches no click listener at all.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_team_screening.xml. */
public class ActivityTeamScreeningBindingImpl extends ActivityTeamScreeningBinding {
  /**
   * Slots run 1 to 11, so the mapBindings array has twelve entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.img_mine_icon, 2);
    sViewsWithIds.put(R.id.txt_mine_name, 3);
    sViewsWithIds.put(R.id.txt_mine_id, 4);
    sViewsWithIds.put(R.id.txt_reg_time, 5);
    sViewsWithIds.put(R.id.lin_superiors_id, 6);
    sViewsWithIds.put(R.id.tv_superiors_id, 7);
    sViewsWithIds.put(R.id.tv_today, 8);
    sViewsWithIds.put(R.id.tv_week, 9);
    sViewsWithIds.put(R.id.tv_month, 10);
    sViewsWithIds.put(R.id.tv_last_month, 11);
  }

  public ActivityTeamScreeningBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityTeamScreeningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order example: R.id.lin_superiors_id is slot 6 and becomes linSuperiorsId as a
    // LinearLayout, while slot 7 becomes tvSuperiorsId as a TextView.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    initRoot(root, bindings);
  }

  /**
   * The body is empty, so a listener passed in reaches none of this layout's views.
   */
  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {}
}
