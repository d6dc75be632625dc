/*
 * Maps the home screen's five ids to slots 1 to 5 and passes them, cast, to the superclass. On
 * each rebind that finds dirty flags set, it puts the click listener on imgHomeJoinPlayer alone.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_home.xml. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_item_app_name, 1);
    sViewsWithIds.put(R.id.tv_2, 2);
    sViewsWithIds.put(R.id.img_home_join_player, 3);
    sViewsWithIds.put(R.id.rv_home, 4);
    sViewsWithIds.put(R.id.txt_error, 5);
  }

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 6: five ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    // Only slot 3, img_home_join_player, gets the listener, and the other four views never do
    // through this binding. A null listener is passed through as is.
    imgHomeJoinPlayer.setOnClickListener(clickListener);
  }
}
