/*
 * Finds the five login views by id, casts them into the parent's fields, and wires imgAgreement,
 * btnLogin and tvOneKeyLogin to one click listener.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_login.xml. */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  /**
   * Static table, shared by all instances; slots 1 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_login, 1);
    sViewsWithIds.put(R.id.tv_one_key_login, 2);
    sViewsWithIds.put(R.id.img_agreement, 3);
    sViewsWithIds.put(R.id.txt_agreement, 4);
    sViewsWithIds.put(R.id.tv_version, 5);
  }

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots, one above the highest index 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type in the layout fails its cast here.
    super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imgAgreement.setOnClickListener(clickListener);
    btnLogin.setOnClickListener(clickListener);
    tvOneKeyLogin.setOnClickListener(clickListener);
  }
}
