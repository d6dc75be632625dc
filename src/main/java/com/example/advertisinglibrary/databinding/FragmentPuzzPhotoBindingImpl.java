/*
 * Maps four ids of the photo layout to slots 1 to 4 and casts them to RelativeLayout,
 * RecyclerView, TextView and Button. It then calls initRoot. Each later rebind with dirty flags
 * set puts the current listener on btnNextPhoto.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_puzz_photo.xml. */
public class FragmentPuzzPhotoBindingImpl extends FragmentPuzzPhotoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_album_bottom_bar, 1);
    sViewsWithIds.put(R.id.rv_checked_media, 2);
    sViewsWithIds.put(R.id.import_info_text, 3);
    sViewsWithIds.put(R.id.btn_next_photo, 4);
  }

  public FragmentPuzzPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: four ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentPuzzPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (Button) bindings[4]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    // A null listener, as on a rebind before any setClickListener call, is set as is, leaving the
    // button with no handler.
    btnNextPhoto.setOnClickListener(clickListener);
  }
}
