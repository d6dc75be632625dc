/*
 * Finds the customer service views by id, casts them into the parent's fields, and sends clicks on
 * the three text views to one listener; initRoot runs once the fields are set.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_customer_service.xml. */
public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.txt_customer_service, 2);
    sViewsWithIds.put(R.id.txt_error, 3);
    sViewsWithIds.put(R.id.txt_Join_player, 4);
  }

  public ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots, since the highest index read is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the included title layout, which gets its own binding.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    txtCustomerService.setOnClickListener(clickListener);
    txtError.setOnClickListener(clickListener);
    txtJoinPlayer.setOnClickListener(clickListener);
  }
}
