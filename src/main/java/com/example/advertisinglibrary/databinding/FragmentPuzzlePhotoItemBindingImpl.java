/*
 * Builds the puzzle photo item binding from an inflated root. The public constructor maps ids to
 * array slots, and the private constructor passes slot 1 up as the list.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_puzzle_photo_item.xml. */
public class FragmentPuzzlePhotoItemBindingImpl extends FragmentPuzzlePhotoItemBinding {
  /**
   * Maps R.id.recycler_view to slot 1. Slot 0 has no id entry, so the array size passed below is
   * 2, one past the highest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public FragmentPuzzlePhotoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentPuzzlePhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast throws ClassCastException if the view with that id is not a RecyclerView.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    initRoot(root, bindings);
  }
}
