/*
 * Builds the red packet page binding from an inflated root. The public constructor has mapBindings
 * fill a five-slot array keyed by sViewsWithIds, and the private constructor casts slots 1 to 4
 * into the parent's fields before calling initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_red_packet.xml. */
public class FragmentRedPacketBindingImpl extends FragmentRedPacketBinding {
  /**
   * Slots 1 to 4 follow the parent constructor's parameter order. Slot 0 is left unmapped, which
   * is why 5 is passed as the array size.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_title, 1);
    sViewsWithIds.put(R.id.txt_top_money, 2);
    sViewsWithIds.put(R.id.txt_withdrawal, 3);
    sViewsWithIds.put(R.id.rv_red_packet, 4);
  }

  public FragmentRedPacketBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the view found for that slot is of another type.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
    initRoot(root, bindings);
  }
}
