package com.example.advertisinglibrary.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Stands in for what the data-binding compiler generates in every XxxBindingImpl: the dirty flags and the rebind overrides. */
public abstract class BaseBinding extends ViewDataBinding {
  long mDirtyFlags = -1;

  protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /** Ends each Impl's constructor: clears the root's layout tag, tags the root with this binding, binds. */
  protected final void initRoot(View root, Object[] bindings) {
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
  }
}
