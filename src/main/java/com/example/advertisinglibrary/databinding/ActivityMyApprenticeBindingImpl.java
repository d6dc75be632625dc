/*
 * Wraps an inflated activity_my_apprentice layout so its seven child views are reachable as typed
 * fields, and lets one click listener be attached to the confirm text. The public constructor
 * gathers the views by id into an array. The private constructor casts each slot to its widget
 * type and passes them to the parent. initRoot then runs on the same root and array.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_my_apprentice.xml. */
public class ActivityMyApprenticeBindingImpl extends ActivityMyApprenticeBinding {
  /**
   * Id-to-slot table read by mapBindings; slots run 1 to 7, so slot 0 is never read below and the
   * array is sized eight.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.tv_confirm, 3);
    sViewsWithIds.put(R.id.rb_nickname, 4);
    sViewsWithIds.put(R.id.txt_apprentice, 5);
    sViewsWithIds.put(R.id.txt_money, 6);
    sViewsWithIds.put(R.id.rv_apprentice, 7);
  }

  public ActivityMyApprenticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityMyApprenticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (EditText) bindings[2], (TextView) bindings[3], (RadioButton) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[7]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    tvConfirm.setOnClickListener(clickListener);
  }
}
