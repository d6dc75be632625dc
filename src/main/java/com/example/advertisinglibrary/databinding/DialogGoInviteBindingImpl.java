/*
 * Finds the invite dialog's four views by id and passes them, cast, to the superclass in slot
 * order. It ends with initRoot, so the root is tagged with this binding and a first rebind is
 * queued.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/dialog_go_invite.xml. */
public class DialogGoInviteBindingImpl extends DialogGoInviteBinding {
  /**
   * Keys are R.id values and values are slots. A repeated key would overwrite its earlier slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.con_layout_bg, 1);
    sViewsWithIds.put(R.id.img_qr, 2);
    sViewsWithIds.put(R.id.tv_share, 3);
    sViewsWithIds.put(R.id.tv_save, 4);
  }

  public DialogGoInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 5 is four ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogGoInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    initRoot(root, bindings);
  }
}
