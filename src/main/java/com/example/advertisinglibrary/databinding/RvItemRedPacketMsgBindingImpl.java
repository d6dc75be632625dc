/*
 * Builds the message row binding from an inflated root. The public constructor has mapBindings
 * fill a four-slot array from sViewsWithIds, and the private constructor casts slots 1 to 3 into
 * the parent's fields, then calls initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/rv_item_red_packet_msg.xml. */
public class RvItemRedPacketMsgBindingImpl extends RvItemRedPacketMsgBinding {
  /**
   * Avatar, name and message take slots 1 to 3. Slot 0 has no entry, so the array size is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_avatar, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv_user_message, 3);
  }

  public RvItemRedPacketMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RvItemRedPacketMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the layout holds another view type under that id.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    initRoot(root, bindings);
  }
}
