/*
 * Finds rv_income and tv_error by id and casts slot 1 to RecyclerView and slot 2 to TextView. It
 * hands both to the superclass and calls initRoot last.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_income.xml. */
public class FragmentIncomeBindingImpl extends FragmentIncomeBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv_income, 1);
    sViewsWithIds.put(R.id.tv_error, 2);
  }

  public FragmentIncomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: two ids plus the root at slot 0. initRoot clears the root's tag before tagging
    // the root with this binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
    initRoot(root, bindings);
  }
}
