package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.BR;
import com.example.advertisinglibrary.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** Stands in for what the data-binding compiler generates for layout/activity_go_invite.xml. */
public class ActivityGoInviteBindingImpl extends ActivityGoInviteBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.re_indicator, 2);
    sViewsWithIds.put(R.id.tv_share_wx, 3);
    sViewsWithIds.put(R.id.tv_share_pyq, 4);
    sViewsWithIds.put(R.id.tv_down, 5);
    sViewsWithIds.put(R.id.tv_copy_link, 6);
    sViewsWithIds.put(R.id.tv_close, 7);
  }

  private long mDirtyFlags = -1;

  public ActivityGoInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityGoInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Banner) bindings[1], (CircleIndicator) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.clickListener != variableId) return false;
    setClickListener((View.OnClickListener) variable);
    return true;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    mClickListener = clickListener;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x3L) != 0) {
      tvShareWx.setOnClickListener(clickListener);
      tvSharePyq.setOnClickListener(clickListener);
      tvDown.setOnClickListener(clickListener);
      tvCopyLink.setOnClickListener(clickListener);
      tvClose.setOnClickListener(clickListener);
    }
  }
}
