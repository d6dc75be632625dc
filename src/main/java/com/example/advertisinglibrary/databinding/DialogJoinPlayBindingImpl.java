/*
 * Maps img_close, img_qr, txt_save_image and fl_ad to slots 1 to 4. It casts each slot to its
 * field type in the superclass call and then calls initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/dialog_join_play.xml. */
public class DialogJoinPlayBindingImpl extends DialogJoinPlayBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.img_qr, 2);
    sViewsWithIds.put(R.id.txt_save_image, 3);
    sViewsWithIds.put(R.id.fl_ad, 4);
  }

  public DialogJoinPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks this root's tree into a 5-slot array. Slot 0 holds the root, and slots 1
    // to 4 are filled from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogJoinPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under one of these ids throws ClassCastException.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[4]);
    initRoot(root, bindings);
  }
}
