/*
 * Finds the ten views of the activity_my_information layout by id, casts each to its widget type
 * and passes them to ActivityMyInformationBinding, then routes one click listener to four of them.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_my_information.xml. */
public class ActivityMyInformationBindingImpl extends ActivityMyInformationBinding {
  /**
   * Slots run 1 to 10, so mapBindings is asked for an array of eleven.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.txt_top_save, 2);
    sViewsWithIds.put(R.id.img_avatar, 3);
    sViewsWithIds.put(R.id.img_qr, 4);
    sViewsWithIds.put(R.id.txt_update_img, 5);
    sViewsWithIds.put(R.id.ed_nickname, 6);
    sViewsWithIds.put(R.id.ed_name, 7);
    sViewsWithIds.put(R.id.ed_phone, 8);
    sViewsWithIds.put(R.id.ed_qq, 9);
    sViewsWithIds.put(R.id.ed_wx, 10);
  }

  public ActivityMyInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityMyInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot numbers above: for example R.id.ed_phone is slot 8 and becomes edPhone
    // as an EditText, and a view of another type under that id would throw ClassCastException
    // here.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[9], (EditText) bindings[10]);
    initRoot(root, bindings);
  }

  /**
   * The return icon, save text, avatar and update label share the single listener, which must tell
   * them apart by the View it receives; imgQr and the five inputs get none.
   */
  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
    txtTopSave.setOnClickListener(clickListener);
    imgAvatar.setOnClickListener(clickListener);
    txtUpdateImg.setOnClickListener(clickListener);
  }
}
