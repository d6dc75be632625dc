/*
 * Holds the bind-pay dialog's two input fields and two texts as final references, each set once.
 * Extending BaseBinding, it accepts no variables.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/dialog_bind_pay.xml. */
public abstract class DialogBindPayBinding extends BaseBinding {
  public final EditText etAccount;
  public final EditText etName;
  public final TextView tvCancel;
  public final TextView tvBind;

  /**
   * Argument order must match the Impl's slots 1 to 4.
   */
  protected DialogBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAccount, EditText etName, TextView tvCancel, TextView tvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvBind = tvBind;
  }
}
