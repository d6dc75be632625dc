package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.BR;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_with_view_commander.xml. */
public class ActivityWithViewCommanderBindingImpl extends ActivityWithViewCommanderBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.txt_money, 2);
    sViewsWithIds.put(R.id.iv_number_icon, 3);
    sViewsWithIds.put(R.id.tv_whitdraw_user_name, 4);
    sViewsWithIds.put(R.id.tv_bind_alipay, 5);
    sViewsWithIds.put(R.id.rv_money, 6);
    sViewsWithIds.put(R.id.txt_withdrawal_balance, 7);
  }

  private long mDirtyFlags = -1;

  public ActivityWithViewCommanderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityWithViewCommanderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7]);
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
      txtWithdrawalBalance.setOnClickListener(clickListener);
      tvBindAlipay.setOnClickListener(clickListener);
    }
  }
}
