/*
 * Builds the checked media item binding from an inflated root. The public constructor has
 * mapBindings fill a five-slot array from sViewsWithIds, and the private constructor casts slots 1
 * to 4 into the parent's typed fields before calling initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/item_media_checked_layout.xml. */
public class ItemMediaCheckedLayoutBindingImpl extends ItemMediaCheckedLayoutBinding {
  /**
   * Cover, number, delete and drag views take slots 1 to 4. Slot 0 is unmapped, so the array size
   * is 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cover, 1);
    sViewsWithIds.put(R.id.tv_media_num, 2);
    sViewsWithIds.put(R.id.part_delete, 3);
    sViewsWithIds.put(R.id.fl_drag, 4);
  }

  public ItemMediaCheckedLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemMediaCheckedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Any cast throws ClassCastException if the layout holds a different view type under that id.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[4]);
    initRoot(root, bindings);
  }
}
