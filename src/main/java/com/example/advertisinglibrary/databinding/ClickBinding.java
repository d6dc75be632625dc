/*
 * Keeps one click listener and applies it to the views a subclass names. setClickListener stores
 * it, marks the binding dirty and requests a rebind. executeBindings then applies it through
 * bindClickListener.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import com.example.advertisinglibrary.BR;

/** Stands in for what the data-binding compiler generates for a layout's clickListener variable. */
public abstract class ClickBinding extends BaseBinding {
  private View.OnClickListener mClickListener;

  protected ClickBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /** Sets the listener on the layout's views that name it. */
  protected abstract void bindClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    mClickListener = clickListener;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false and changes nothing. A matching id with a non-listener value
    // throws ClassCastException.
    if (BR.clickListener != variableId) return false;
    setClickListener((View.OnClickListener) variable);
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under the lock means a listener set after this point marks the binding
    // dirty again and gets its own rebind.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) bindClickListener(mClickListener);
  }
}
