/*
 * Finds the activity_down views by id, casts them into the parent's fields and hooks clicks on
 * imageReturn and tvCancelDownload; the logo, the two texts and the progress bar get no listener
 * here.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;
import com.example.advertisinglibrary.widget.colorfulprogressbar.ColorfulProgressbar;

/** Stands in for what the data-binding compiler generates for layout/activity_down.xml. */
public class ActivityDownBindingImpl extends ActivityDownBinding {
  /**
   * Static, so shared by every instance; slots run from 1 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.img_logo, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_remark, 4);
    sViewsWithIds.put(R.id.progress_down, 5);
    sViewsWithIds.put(R.id.tv_cancel_download, 6);
  }

  public ActivityDownBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots, one above the highest index 6; adding a view means raising this count too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type in a slot fails its cast when the binding is built.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ColorfulProgressbar) bindings[5], (TextView) bindings[6]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
    tvCancelDownload.setOnClickListener(clickListener);
  }
}
