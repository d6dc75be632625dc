/*
 * Builds the ad row binding from an inflated root. The public constructor has mapBindings fill a
 * four-slot array from sViewsWithIds, and the private constructor casts slots 1 to 3 into the
 * parent's fields, then calls initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/rv_item_red_packet_ad.xml. */
public class RvItemRedPacketAdBindingImpl extends RvItemRedPacketAdBinding {
  /**
   * Avatar, name and container take slots 1 to 3. Slot 0 has no entry, so the array size is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_avatar, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.express_container, 3);
  }

  public RvItemRedPacketAdBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RvItemRedPacketAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the view under its id has another type.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[3]);
    initRoot(root, bindings);
  }
}
